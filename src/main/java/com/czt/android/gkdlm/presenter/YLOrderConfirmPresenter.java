/*
 * Backs the reserve-order (keep) confirmation screen. It follows the immediate-buy presenter, but
 * it creates the order with createKeep and has no amount or coupon queries. Each public method
 * enqueues one mGKService request and forwards the result to mMvpView through an anonymous
 * CommonResultCallback whose overrides call super first. Failure handlers that touch the view
 * check for a detached view first. toBalancePay calls hideLoading on success, on a server failure
 * and on a transport failure, so a loading indicator shown before the call is dismissed on each of
 * these outcomes.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.YLOrderConfirmMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

/***
 * 预留订单presenter
 *
 */
public class YLOrderConfirmPresenter extends BasePresenter<YLOrderConfirmMvpView> {

    /***
     * 获取商品详情
     *
     * @param prodId 产品Id
     */
    public void getProdDetail(int prodId) {
        // Server failures show the server's message, and transport failures show the Throwable's
        // message.
        mGKService.getProdDetail(prodId).enqueue(new CommonResultCallback<ProdDetialResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdDetialResponse>> call, CommonResult<ProdDetialResponse> response, ProdDetialResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showProdDetail(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdDetialResponse>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdDetialResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /***
     * 创建预留订单
     *
     * @param request 预留订单请求数据
     */
    public void createKeep(OrderRequest request) {
        // Sends a reservation request. The CreateKeepResponse goes to the view's createKeep.
        mGKService.createKeep(request).enqueue(new CommonResultCallback<CreateKeepResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CreateKeepResponse>> call, CommonResult<CreateKeepResponse> response, CreateKeepResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.createKeep(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CreateKeepResponse>> response, String message) {
                super.onFailResponse(response, message);
                // Returns before touching the view once it has detached, because this callback can
                // arrive after the screen is gone.
                if (mMvpView == null) return;
                // The same three product-availability codes used for order creation go to
                // showProdError. Other codes, or a null body, show the message.
                if (response.body() != null && (response.body().getCode() == ErrorCode.ORDER_INVENTORY_SHORTAGE || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_KEEP || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_ORDER)) {
                    mMvpView.showProdError(message);
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<CreateKeepResponse>> call, Throwable t) {
                // Transport failures reach only the base callback.
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 获得账户余额
     */
    public void getAccountBalance() {
        // The account type is sent as the fixed string CONSUMER. Neither failure path makes a view
        // call.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 微信支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String message) {
                super.onFailResponse(response, message);
                // The early return guards both branches below against a detached view.
                if (mMvpView == null) return;
                // The cancel code gets showOrderCancel; any other code, or a missing body, shows
                // the message.
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /***
     * 支付宝支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toAliPay(PayRequest request) {
        // The Alipay payload is a String passed to the view as received. Transport failures show
        // nothing.
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAliPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView == null) return;
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 获取用户Id,可用积分
     */
    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                super.onSuccessResponse(call, response, data);
                // Null data is filtered out along with a detached view.
                if (mMvpView != null && data != null) {
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 余额支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // hideLoading runs before the result callback on this path and on the failure
                    // paths below, so the loading state is cleared before the view reacts.
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    // Password and balance errors share showPasswordError, which receives the code
                    // to tell them apart. The cancel code is checked next, and the generic message
                    // covers everything else, including a null body.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFileMsg(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure only clears the loading state; no message is shown.
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }
}
