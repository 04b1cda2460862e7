/*
 * Backs an order confirmation screen. It loads the product, the user's addresses, pre-order
 * amounts, the account balance, user info and coupon data, then creates the order and starts a WX,
 * Ali or balance payment. Each public method enqueues one asynchronous request and, once it
 * returns with mMvpView not null, passes the result or a message to the view. Failures whose body
 * carries particular ErrorCode values are routed to dedicated view methods for product errors,
 * cancelled orders, or password and balance errors; other failures fall back to showFileMsg or
 * show nothing. The methods share no state beyond the inherited service and view, so the screen
 * decides their order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.XHOrderConfirmMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class XHOrderConfirmPresenter extends BasePresenter<XHOrderConfirmMvpView> {


    public void getProdDetail(int prodId) {
        mGKService.getProdDetail(prodId).enqueue(new CommonResultCallback<ProdDetialResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdDetialResponse>> call, CommonResult<ProdDetialResponse> result, ProdDetialResponse prodDetialResponse) {
                super.onSuccessResponse(call, result, prodDetialResponse);
                if (null != mMvpView) {
                    mMvpView.showProdDetail(prodDetialResponse);
                }
            }

            // Both kinds of failure show a message. A server-side failure shows the msg supplied
            // by the base callback, and a transport failure shows the throwable's own message.
            @Override
            public void onFailResponse(Response<CommonResult<ProdDetialResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdDetialResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    public void getAddressList() {
        mGKService.getUserAddress().enqueue(new CommonResultCallback<List<UserAddress>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserAddress>>> call, CommonResult<List<UserAddress>> body, List<UserAddress> userAddresses) {
                super.onSuccessResponse(call, body, userAddresses);
                if (null != mMvpView) {
                    // The address list is passed exactly as received, including an empty list; no
                    // default address is picked here.
                    mMvpView.showAddressList(userAddresses);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserAddress>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserAddress>>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for amounts before the order exists, from the item type, coupon, address,
     * product, selected spec attribute ids and quantity. The boxed Integer arguments are passed to
     * the service unchanged.
     */
    public void getSomeAmountBeforeOrder(String itemType, Integer couponId, Integer addressId, Integer prodId, List<Integer> speciAttr, Integer quantity) {
        mGKService.getSomeAmountBeforeOrder(itemType, couponId, addressId, prodId, speciAttr, quantity).enqueue(new CommonResultCallback<SomeAmountBeforeOrder>() {
            // This callback overrides the two-argument onSuccessResponse, which receives only the
            // unwrapped data. The other callbacks here override the three-argument form that also
            // takes the CommonResult body.
            @Override
            public void onSuccessResponse(Call<CommonResult<SomeAmountBeforeOrder>> call, SomeAmountBeforeOrder someAmountBeforeOrder) {
                super.onSuccessResponse(call, someAmountBeforeOrder);
                if (null != mMvpView) {
                    mMvpView.showSomeAmount(someAmountBeforeOrder);
                }
            }

            // Neither failure path updates the view, so no amount or message is shown when the
            // calculation fails.
            @Override
            public void onFailResponse(Response<CommonResult<SomeAmountBeforeOrder>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<SomeAmountBeforeOrder>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void createOrder(OrderRequest orderRequest) {
        mGKService.createOrder(orderRequest).enqueue(new CommonResultCallback<CreateOrderResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CreateOrderResponse>> call, CommonResult<CreateOrderResponse> body, CreateOrderResponse createOrderResponse) {
                super.onSuccessResponse(call, body, createOrderResponse);
                if (null != mMvpView) {
                    // On success the view gets the CreateOrderResponse through its createOrder
                    // method, which shares its name with this presenter method.
                    mMvpView.createOrder(createOrderResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CreateOrderResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                // The early return keeps the error-code checks below from calling into a null
                // view.
                if (null == mMvpView) {
                    return;
                }
                // getCode is read only after this null check, because an error response may carry
                // no parsed body; with no body, the generic message is shown.
                if (null != response.body()) {
                    // The three codes ORDER_INVENTORY_SHORTAGE, PRODUCT_CANNOT_KEEP and
                    // PRODUCT_CANNOT_ORDER go to showProdError. For example, a body with
                    // PRODUCT_CANNOT_ORDER calls showProdError(msg), and any other code calls
                    // showFileMsg with the same msg.
                    if (response.body().getCode() == ErrorCode.ORDER_INVENTORY_SHORTAGE || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_KEEP || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_ORDER) {
                        mMvpView.showProdError(msg);
                    } else {
                        mMvpView.showFileMsg(msg);
                    }
                } else {
                    mMvpView.showFileMsg(msg);
                }

            }

            @Override
            public void onFailure(Call<CommonResult<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                }
            }
        });
    }

    public void getAccountBalance() {
        // The balance request always sends the fixed string "CONSUMER" as its argument.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> body, AccountBalance accountBalance) {
                super.onSuccessResponse(call, body, accountBalance);
                if (null != mMvpView) {
                    mMvpView.showAccountBalance(accountBalance);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                // A server-side balance failure leaves the view without any balance or message.
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                }
            }
        });
    }

    /**
     * On success the view receives the WxpayResponse as returned. A cancelled-order code switches
     * the view to its cancelled state, and every other failure shows a message.
     */
    public void toWXPay(PayRequest payRequest) {
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> body, WxpayResponse wxpayResponse) {
                super.onSuccessResponse(call, body, wxpayResponse);
                if (null != mMvpView) {
                    mMvpView.showWXPay(wxpayResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                // The body is checked before reading its code because it can be null. Only
                // PAYMENT_SO_CANCEL_ERROR calls showOrderCancel; a missing body or any other code
                // shows msg instead.
                if (null != response.body() && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                    // A transport failure reports the throwable's message, like the product and
                    // address requests.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }


    /**
     * Uses the same failure routing as toWXPay, but a successful response carries a plain String,
     * which goes to showAliPay unchanged.
     */
    public void toAliPay(PayRequest payRequest) {
        mGKService.toAliPay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String s) {
                super.onSuccessResponse(call, body, s);
                if (null != mMvpView) {
                    mMvpView.showAliPay(s);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                if (null != response.body() && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                }
            }
        });
    }

    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> body, UserInfo userInfo) {
                super.onSuccessResponse(call, body, userInfo);
                // Unlike the other success paths here, a null userInfo is also skipped, so
                // showUserInfo is never called with null.
                if (null != mMvpView && null != userInfo) {
                    mMvpView.showUserInfo(userInfo);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);

            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                }
            }
        });
    }

    /**
     * Every outcome with an attached view calls hideLoading first, whether success, server failure
     * or transport failure. This clears any loading indicator the view raised before paying.
     */
    public void toBalancePay(PayRequest payRequest) {
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String s) {
                super.onSuccessResponse(call, body, s);
                if (null != mMvpView) {
                    mMvpView.hideLoading();
                    // The String payload of a successful balance payment is not used; the view is
                    // only told that payment succeeded.
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.hideLoading();
                    // PASSWORD_ERROR and BALANCE_NOT_ENOUGH_ERROR share one view method, which
                    // receives the code itself so it can tell them apart. For example,
                    // BALANCE_NOT_ENOUGH_ERROR calls showPasswordError with that code.
                    if (null != response.body() && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (null != response.body() && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    }else {
                        // A missing body or any other code falls through to the generic message.
                        mMvpView.showFileMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != mMvpView) {
                    // A transport failure hides the loading indicator but shows no message.
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Looks up coupon data by product numbers and order quantity, both passed as strings, along
     * with the paging arguments. The whole OrderCouponVo result is handed to showCouponData.
     */
    public void getData(String prodNoStr, String orderQuantityStr, Integer pageNumber, Integer pageSize) {
        mGKService.findByProdAndNum(prodNoStr, orderQuantityStr, pageNumber, pageSize).enqueue(new CommonResultCallback<OrderCouponVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderCouponVo>> call, CommonResult<OrderCouponVo> body, OrderCouponVo orderCouponVoIPage) {
                super.onSuccessResponse(call, body, orderCouponVoIPage);
                if (null != mMvpView) {
                    mMvpView.showCouponData(orderCouponVoIPage);
                }
            }

            // Both failure paths leave the coupon view unchanged and show no message.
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
}
