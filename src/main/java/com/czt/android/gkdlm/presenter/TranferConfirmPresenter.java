/*
 * Drives the transfer confirmation step: accepting a transfer order at a price, loading the
 * consumer account balance and the coupons for an order, and paying by one of three methods. Each
 * request is enqueued on the shared mGKService. Its callback runs the base handling first and then
 * checks mMvpView for null before touching the view. Most failures show a message through
 * showFileMsg. Balance payment alone maps two server codes to showPasswordError, and the coupon
 * lookup tells the view nothing when it fails.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.TranferConfirmMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class TranferConfirmPresenter extends BasePresenter<TranferConfirmMvpView> {

    /**
     * Sends the order id and price as given. The view's acceptTheTransferOrder runs only when the
     * server's Boolean is true, so a false reply produces neither a success call nor an error
     * message.
     */
    public void acceptTheTransferOrder(String transferOrderId,Integer price) {
        mGKService.acceptTheTransferOrder(transferOrderId, price).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean isReceiveSuc) {
                super.onSuccessResponse(call, body, isReceiveSuc);
                // The null test on mMvpView comes first, so when no view is attached the result is
                // not read at all.
                if(mMvpView != null && isReceiveSuc){
                    mMvpView.acceptTheTransferOrder();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    public void getAccountBalance() {
        // The account type is fixed to the literal CONSUMER, so this method loads only that kind
        // of balance.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> body, AccountBalance data) {
                // This three-argument success overload also receives the full CommonResult body,
                // though only data is used here.
                super.onSuccessResponse(call, body, data);
                if(mMvpView != null){
                    mMvpView.showAccountBalance(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            // An expired token gets only the base handling, with no message on the view.
            @Override
            public void onTokenOvertime(Response<CommonResult<AccountBalance>> response) {
                super.onTokenOvertime(response);
            }
        });
    }

    /**
     * Requests Alipay data and passes the returned string to showAliPay. A server error shows a
     * message. A transport failure, as in the other payment calls, also shows a message.
     */
    public void toAliPay(PayRequest payRequest) {
        mGKService.toAliPay(payRequest)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String data) {
                        super.onSuccessResponse(call, body, data);
                        if(mMvpView != null){
                            mMvpView.showAliPay(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String errorMsg) {
                        super.onFailResponse(response, errorMsg);
                        if(mMvpView != null){
                            mMvpView.showFileMsg(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Same shape as toAliPay, except that the result is a WxpayResponse passed whole to showWXPay.
     */
    public void toWXPay(PayRequest payRequest) {
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> body, WxpayResponse data) {
                super.onSuccessResponse(call, body, data);
                if(mMvpView != null){
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * On success the returned String is dropped and showBalancePay is called with no arguments.
     */
    public void toBalancePay(PayRequest payRequest) {
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String data) {
                super.onSuccessResponse(call, body, data);
                if(mMvpView != null){
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    // The body is checked for null before its code is read. When the body is
                    // present and its code equals ErrorCode.PASSWORD_ERROR or
                    // ErrorCode.BALANCE_NOT_ENOUGH_ERROR, that code is passed to
                    // showPasswordError. Every other failure, including one with a null body,
                    // shows errorMsg.
                    if(response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)){
                        mMvpView.showPasswordError(response.body().getCode());
                    }else {
                        mMvpView.showFileMsg(errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads coupons for a transfer order and passes the OrderCouponVo to showCouponList. Both
     * failure callbacks do only the base handling, so the view gets no message if the lookup
     * fails.
     */
    public void getCouponFindByTransferOrderId(String transferOrderId){
        mGKService.getCouponFindByTransferOrderId(transferOrderId).enqueue(new CommonResultCallback<OrderCouponVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderCouponVo>> call, CommonResult<OrderCouponVo> body, OrderCouponVo data) {
                super.onSuccessResponse(call, body, data);
                if(mMvpView != null){
                    mMvpView.showCouponList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderCouponVo>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<OrderCouponVo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

}
