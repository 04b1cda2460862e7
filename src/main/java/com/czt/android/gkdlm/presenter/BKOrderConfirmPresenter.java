/*
 * Backs the confirmation page of a supplementary-payment order. It loads the order, saved
 * addresses, usable coupons, computed amounts, the account balance and user info, saves the
 * receipt details, and then starts payment by Alipay, WeChat Pay or balance. Each method fires one
 * independent asynchronous request and pushes the result to the view only while a view is still
 * bound, so the view chooses the order of calls and combines the results. The three payment
 * methods share one rule: a server response carrying the order-cancelled code switches the view to
 * its cancelled state instead of showing the message.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.BKOrderConfirmMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 补款订单确认：加载订单、地址、优惠券和金额，保存收货信息后支付
 */
public class BKOrderConfirmPresenter extends BasePresenter<BKOrderConfirmMvpView> {

    /**
     * Loads one order by id. A server error shows its message, and a network failure hides loading
     * so the page does not stay busy.
     */
    public void getOneOrdersInfo(String id) {
        mGKService.getOneOrdersInfo(id).enqueue(new CommonResultCallback<OrderInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderInfo>> call, CommonResult<OrderInfo> response, OrderInfo result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showOrderInfo(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderInfo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }

    //获取地址
    public void getAddressList() {
        // Fetches all saved addresses for the user. Both kinds of failure are left to the
        // superclass, so the view then gets neither a list nor a message.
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
            }
        });
    }

    /**
     * 按订单查询可用优惠券
     */
    public void getData(String deliverWay, String province, String orderId) {
        // The coupon query is keyed by delivery method, province and order id together. A change
        // to any of them needs a new call, and failures stay silent to the view.
        mGKService.getCouponFindByOrderId(deliverWay, province, orderId).enqueue(new CommonResultCallback<OrderCouponVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderCouponVo>> call, CommonResult<OrderCouponVo> response, OrderCouponVo result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showCouponData(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderCouponVo>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<OrderCouponVo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Asks the server to compute the amounts before ordering from the delivery type, product,
     * product version, quantity, extra ids and optional coupon id. Its success handler is the
     * two-argument onSuccessResponse variant, which receives the payload itself and no separate
     * wrapper, and the payload goes straight to showSomeAmount.
     */
    public void getSomeAmountBeforeOrder(String deliverType, Integer prodId, Integer prodVerId, Integer quantity, List<Integer> subIds, Integer couponId) {
        mGKService.getSomeAmountBeforeOrder(deliverType, prodId, prodVerId, quantity, subIds, couponId).enqueue(new CommonResultCallback<SomeAmountBeforeOrder>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SomeAmountBeforeOrder>> call, SomeAmountBeforeOrder result) {
                super.onSuccessResponse(call, result);
                if (mMvpView != null) {
                    mMvpView.showSomeAmount(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SomeAmountBeforeOrder>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<SomeAmountBeforeOrder>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void updateUserOrderReceiptInfo(OrdersReceiptInfo request) {
        mGKService.updateUserOrderReceiptInfo(request).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean result) {
                super.onSuccessResponse(call, response, result);
                // Success is shown only when the payload is TRUE. A null or false payload is
                // treated as not saved, and nothing is shown.
                if (mMvpView != null && result != null && result) {
                    mMvpView.showUpdateUserOrderReceiptInfo();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void getAccountBalance() {
        // Queries the balance of the account type CONSUMER. Failures stay silent to the view, so
        // no balance is shown.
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
            }
        });
    }

    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo result) {
                super.onSuccessResponse(call, response, result);
                // A null user info is dropped instead of being passed to the view.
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
            }
        });
    }

    /**
     * Requests Alipay payment data from the server as a string and passes it unchanged to
     * showAliPay.
     */
    public void toAliPay(PayRequest request) {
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
                    // body() is checked first because Retrofit leaves it null for an HTTP error
                    // status. For example, a body whose code equals PAYMENT_SO_CANCEL_ERROR shows
                    // the cancelled state, while any other code or a missing body shows msg.
                    if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFileMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Same flow as toAliPay, but the payload is a WxpayResponse handed to showWXPay, and the same
     * cancellation check applies on failure.
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showWXPay(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFileMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Unlike the other two payment methods, balance payment hides loading itself on every outcome:
     * success, server error and network failure.
     */
    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    // 密码错误和余额不足交给界面按错误码处理
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        // The raw code is passed through so the view can tell the two cases apart.
                        // The cancellation code is tested only after these two, and any other code
                        // or a missing body shows msg.
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFileMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only hides loading; no message reaches the view from here.
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }
}
