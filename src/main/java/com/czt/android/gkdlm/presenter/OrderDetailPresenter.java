/*
 * Drives an order detail screen. It loads the order, coupon and logistics data, the balance,
 * addresses and profile. It also acts on the order: cancel, delete, mark signed, update receipt
 * info, create a transfer order, or pay by Alipay, WeChat or balance. Each public method enqueues
 * one request on the inherited mGKService. Its anonymous callback calls the base handler first and
 * then, if mMvpView is set, calls a matching view method. Server failures often become
 * showFailMsg(msg). Transport failures reach only the base handler. The methods keep no state of
 * their own, so they can be called in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.OrderDetailView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * Loads one order by id for the main detail display. A server error message is shown through
     * showFailMsg, but a transport failure is not reported to the view.
     */
    public void getOneOrdersInfo (String id) {
        mGKService.getOneOrdersInfo(id).enqueue(new CommonResultCallback<OrderInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderInfo>> call, CommonResult<OrderInfo> response, OrderInfo result) {
                super.onSuccessResponse(call, response, result);
                // The response may arrive after mMvpView has been cleared, so every view call in
                // this class sits behind a null check like this one.
                if (mMvpView != null) {
                    mMvpView.showOrderInfo(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderInfo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getCardData (String id) {
        // Only the order id is supplied; the service's first two arguments are passed as null. The
        // coupon data is forwarded on success, and neither kind of failure reaches the view.
        mGKService.getCouponFindByOrderId(null,null,id).enqueue(new CommonResultCallback<OrderCouponVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderCouponVo>> call, CommonResult<OrderCouponVo> response, OrderCouponVo result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showCouponData(result);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<OrderCouponVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderCouponVo>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }

    public void startAssist (String orderId) {
        // Starts an assist request for the order. The Boolean result and any failure go only to
        // the base callback, so the view gets no notice of the outcome.
        mGKService.startAssist(orderId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean result) {
                super.onSuccessResponse(call, result);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }

    /**
     * 专用于查看物流信息的
    * */
    public void getOneOrdersInfoExpress (String id) {
        // Sends the same request as getOneOrdersInfo but delivers the result to
        // showOrderInfoExpress. This lets the view tell a logistics load apart from a full detail
        // load.
        mGKService.getOneOrdersInfo(id).enqueue(new CommonResultCallback<OrderInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderInfo>> call, CommonResult<OrderInfo> response, OrderInfo result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showOrderInfoExpress(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderInfo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void cancelOrder (String orderId) {
        // Cancels the order. The view's cancelOrder runs on any successful response, whatever the
        // Boolean result holds, so a false result still looks like a cancel to the view.
        mGKService.cancelOrder(orderId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.cancelOrder();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void deleteOneOrder (String orderId) {
        // Deletes the order and reports one of three outcomes: deleted, refused with a fixed
        // message, or failed with the server's message.
        mGKService.deleteOneOrder(orderId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean result) {
                super.onSuccessResponse(call, response, result);
                // The null test comes before unboxing, so a null result does not throw. For
                // example, result == null fails the first test and matches result == null in the
                // else-if, which shows the fixed message. A false result takes the same path.
                if (mMvpView != null && result != null && result) {
                    mMvpView.deleteOneOrder();
                } else if (mMvpView != null && (result == null || !result)) {
                    mMvpView.showFailMsg("订单无法删除");
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getUserInfo () {
        // Loads the user profile for the order screen.
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo result) {
                super.onSuccessResponse(call, response, result);
                // showUserInfo is skipped when the result is null. Failures are not passed to the
                // view either, so the view simply keeps its current profile state.
                if (mMvpView != null && result != null) {
                    mMvpView.showUserInfo(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }



    public void toAliPay(PayRequest request) {
        // Requests Alipay payment data as a String and hands it to showAliPay unchanged, with no
        // null check.
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showAliPay(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse request) {
                super.onSuccessResponse(call, response, request);
                if (mMvpView != null) {
                    mMvpView.showWXPay(request);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void toBalancePay(PayRequest request) {
        // Pays from the account balance. The String result is not used; success only calls
        // showBalancePay.
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // PASSWORD_ERROR and BALANCE_NOT_ENOUGH_ERROR go to showPasswordError with
                    // that code, so the view can react to each one. Any other code, or a missing
                    // body, falls back to showFailMsg(msg). The body() null test must come first,
                    // because each later test dereferences it.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else {
                        mMvpView.showFailMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void updateUserOrderReceiptInfo(OrdersReceiptInfo request) {
        // Updates the receipt information for an order. Failures are passed only to the base
        // handler.
        mGKService.updateUserOrderReceiptInfo(request).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean result) {
                super.onSuccessResponse(call, response, result);
                // Boolean.TRUE.equals treats a null result like false. For example, a null or
                // false result skips the view, and only an explicit true calls
                // showUpdateUserOrderReceiptInfo.
                if ((mMvpView != null) && Boolean.TRUE.equals(result)) {
                    mMvpView.showUpdateUserOrderReceiptInfo();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getAccountBalance () {
        // Makes the same balance request as MyWalletPresenter. The result is forwarded without a
        // null check, and failures are not shown.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    //获取地址
    public void getAddressList () {
        // The address list is forwarded as received, without a null or empty check. The view
        // decides what an empty list means.
        mGKService.getUserAddress().enqueue(new CommonResultCallback<List<UserAddress>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserAddress>>> call, CommonResult<List<UserAddress>> response, List<UserAddress> results) {
                super.onSuccessResponse(call, response, results);
                if (mMvpView != null) {
                    mMvpView.showAddressList(results);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserAddress>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserAddress>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void createTransferOrder (ToCreateTransferOrder request) {
        // Creates a transfer order and passes the returned TransferOrder to the view. Server
        // errors go to showFailMsg(msg).
        mGKService.createTransferOrder(request).enqueue(new CommonResultCallback<TransferOrder>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferOrder>> call, CommonResult<TransferOrder> response, TransferOrder result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.createTransferOrder(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferOrder>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferOrder>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void setOneOrder2SignedStatusByOrderId (String id) {
        // Moves the order to the signed status.
        mGKService.setOneOrder2SignedStatusByOrderId(id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean result) {
                super.onSuccessResponse(call, response, result);
                // The view hears of success only on an explicit true. A server error shows msg,
                // while a false or null result gives the view no feedback at all.
                if (mMvpView != null && Boolean.TRUE.equals(result)) {
                    mMvpView.setOneOrder2SignedStatusByOrderId();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getExpressRes(String expressCompany, String expressNo, String expressPhone) {
        // Queries logistics with the company, number and phone passed through as given. Only
        // success reaches the view; both kinds of failure stop at the base handler.
        mGKService.getExpress(expressCompany, expressNo, expressPhone).enqueue(new CommonResultCallback<ExpressRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ExpressRes>> call, CommonResult<ExpressRes> response, ExpressRes result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showExpressRes(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ExpressRes>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<ExpressRes>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getSomeAmountBeforeOrder (String deliverType, Integer addressId, Integer couponId, Integer useUserIntegral, List<Integer> roomTypeIds, Integer flag) {
        // Asks the server for the amounts before an order is placed. All six arguments are
        // forwarded unchanged, and null Integers are passed on as null.
        mGKService.getSomeAmountBeforeOrder(deliverType, addressId, couponId, useUserIntegral, roomTypeIds,flag).enqueue(new CommonResultCallback<SomeAmountBeforeOrder>() {
            // Unlike most callbacks in this class, this one overrides the two-argument
            // onSuccessResponse overload rather than the one that also receives the CommonResult.
            @Override
            public void onSuccessResponse(Call<CommonResult<SomeAmountBeforeOrder>> call, SomeAmountBeforeOrder result) {
                super.onSuccessResponse(call, result);
                if (mMvpView != null) {
                    // deliverType is captured from the enclosing call and returned with the
                    // result. The view can then match the amounts to the delivery type that was
                    // requested, even when several of these requests are in flight at once.
                    mMvpView.showSomeAmount(deliverType, result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SomeAmountBeforeOrder>> response, String msg) {
                // Neither failure kind reaches the view, so a failed amount query leaves the
                // previous amounts on screen.
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<SomeAmountBeforeOrder>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
