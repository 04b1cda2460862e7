/*
 * Backs a screen for buying a transfer. It loads the transfer detail, the user profile and the
 * CONSUMER account balance, accepts a transfer order, and starts payment from a PayRequest by
 * Alipay, WeChat Pay or account balance. Every method enqueues one asynchronous call on mGKService
 * and passes the outcome to BuyTransferView when mMvpView is non-null. The payment methods only
 * relay the server's answer: Alipay gets a string, WeChat Pay a WxpayResponse, and balance payment
 * a completion signal, or a separate error path for two specific codes.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.BuyTransferView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class BuyTransferPresenter extends BasePresenter<BuyTransferView> {

    /**
     * Loads one transfer by its id and passes the parsed detail straight to showTransferDetail. A
     * failed response shows the server's message.
     */
    public void getTransferDetail(String transferId){
        mGKService.getTransferDetail(transferId).
                enqueue(new CommonResultCallback<TransferDetailResponse>(){

                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferDetailResponse>> call, CommonResult<TransferDetailResponse> response, TransferDetailResponse data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null) {
                            mMvpView.showTransferDetail(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferDetailResponse>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onResponse(Call<CommonResult<TransferDetailResponse>> call, Response<CommonResult<TransferDetailResponse>> response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferDetailResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }
                });
    }

    /**
     * Accepts the order identified by orderCode, passing null as the service's second argument.
     * The view is told only when the server returns true, so false leaves the screen unchanged,
     * while a failed response shows its message.
     */
    public void acceptTheTransferOrder(String orderCode){
        mGKService.acceptTheTransferOrder(orderCode,null).
                enqueue(new CommonResultCallback<Boolean>(){

                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null && data) {
                            mMvpView.acceptTheTransferOrder();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }
                });
    }

    /**
     * Profile lookup for this screen. Only a non-null profile reaches the view, and failure
     * handling is left to CommonResultCallback.
     */
    public void getUserInfo(){
        mGKService.getUserInfo().
                enqueue(new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null && data != null) {
                            mMvpView.showUserInfo(data);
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

    /**
     * Requests an Alipay payment for the given PayRequest and hands the returned string to
     * showAliPay.
     */
    public void toAliPay(PayRequest request) {
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView != null) {
                    mMvpView.showAliPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                }
            }
        });
    }

    /**
     * Requests WeChat Pay parameters for the given PayRequest and hands the parsed WxpayResponse
     * to showWXPay.
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView != null) {
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                }
            }
        });
    }

    /**
     * Balance payment does not use the returned string and only signals completion through
     * showBalancePay.
     */
    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView != null) {
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null){
                    // A wrong payment password or an insufficient balance is reported by its code
                    // through showPasswordError, so the view can tell the two apart. Any other
                    // code, or a response without a body, falls back to showing the message.
                    if(response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR.intValue()
                            || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR.intValue())){
                        mMvpView.showPasswordError(response.body().getCode());
                    }else {
                        mMvpView.showFailMsg(msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                }
            }
        });
    }

    /**
     * Fetches the balance of the account type "CONSUMER" and passes the result to
     * showAccountBalance. On a failed response the view is not told anything.
     */
    public void getAccountBalance(){
        mGKService.getAccountBalance("CONSUMER").
                enqueue(new CommonResultCallback<AccountBalance>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null) {
                            mMvpView.showAccountBalance(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                        super.onFailResponse(response, msg);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }
                });
    }
}
