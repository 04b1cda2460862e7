/*
 * Drives a transfer-order detail screen: fetching the detail, cancelling, deleting or revoking the
 * order, loading user info and account balance, and paying through Alipay, WeChat or balance. Each
 * method enqueues a single Retrofit call on mGKService and returns immediately. The anonymous
 * CommonResultCallback runs the base hook first, then reports to mMvpView only when it is
 * non-null. Server-side failures are shown through showFailMsg. Transport failures reach only the
 * base class, except in toBalancePay. No method calls another, and the presenter keeps no state
 * beyond the inherited service and view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.TransferDetailView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class TransferDetailPresenter extends BasePresenter<TransferDetailView>{
    /**
     * The detail object is forwarded whole to showTransferDetail. Error text from a failed
     * response goes to showFailMsg.
     */
    public void getTransferDetail(String transferOrderId){
        mGKService.getTransferDetail(transferOrderId).enqueue(
                new CommonResultCallback<TransferDetailResponse>() {

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferDetailResponse>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if (mMvpView != null) {
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferDetailResponse>> call, CommonResult<TransferDetailResponse> o, TransferDetailResponse transferDetailResponse) {
                        super.onSuccessResponse(call, o, transferDetailResponse);
                        if (mMvpView != null) {
                            mMvpView.showTransferDetail(transferDetailResponse);
                        }
                    }

                    // Transport failures stop at the base handling, so the view receives no
                    // message on this path.
                    @Override
                    public void onFailure(Call<CommonResult<TransferDetailResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                }
        );
    }

    /**
     * Cancel, delete and revoke share one shape: a Boolean result where only true triggers the
     * matching view callback. A server error sends its text to showFailMsg, and a transport
     * failure stops at the base handler.
     */
    public void cancelTransferOrder(String transferOrderId){
        mGKService.cancelTransferOrder(transferOrderId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> o, Boolean aBoolean) {
                super.onSuccessResponse(call, o, aBoolean);
                if (mMvpView != null) {
                    // A false result is reported neither as success nor as failure, and the view
                    // is left unchanged.
                    if (aBoolean) {
                        mMvpView.cancelTransferOrder();
                    }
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
            }
        });
    }

    /**
     * Follows the same flow as cancelTransferOrder against the delete endpoint. Success reaches
     * the view through deleteTransferOrder.
     */
    public void deleteTransferOrder(String transferOrderId){
        mGKService.deleteTransferOrder(transferOrderId).enqueue(
                new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> o, Boolean aBoolean) {
                        super.onSuccessResponse(call, o, aBoolean);
                        if (mMvpView != null){
                            if (aBoolean) {
                                mMvpView.deleteTransferOrder();
                            }
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if (mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                }
        );
    }

    /**
     * Follows the same flow for revocation, ending in revokeTransferOrder on the view.
     */
    public void revokeTransferOrder(String transferOrderId){
        mGKService.revokeTransferOrder(transferOrderId).enqueue(
                new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> o, Boolean aBoolean) {
                        super.onSuccessResponse(call, o, aBoolean);
                        if (mMvpView != null){
                            if (aBoolean) {
                                mMvpView.revokeTransferOrder();
                            }
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if (mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                }
        );
    }

    /**
     * Takes no identifier. Both failure paths reach only the base class, so the view is not told
     * when loading fails.
     */
    public void getUserInfo(){
        mGKService.getUserInfo().enqueue(
                new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> o, UserInfo userInfo) {
                        super.onSuccessResponse(call, o, userInfo);
                        // The extra null check on the payload means a successful response with no
                        // UserInfo leaves the view unchanged.
                        if (mMvpView != null&&userInfo!=null){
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
                    }
                }


        );
    }

    /**
     * The payload string is forwarded unchanged to showAliPay. Server errors go to showFailMsg,
     * and transport failures stop at the base handler.
     */
    public void toAliPay(PayRequest payRequest){
        mGKService.toAliPay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> o, String s) {
                super.onSuccessResponse(call, o, s);
                if (mMvpView != null){
                    mMvpView.showAliPay(s);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Mirrors toAliPay for WeChat, forwarding the WxpayResponse to showWXPay.
     */
    public void toWXPay(PayRequest payRequest){
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> o, WxpayResponse wxpayResponse) {
                super.onSuccessResponse(call, o, wxpayResponse);
                if (mMvpView != null){
                    mMvpView.showWXPay(wxpayResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Each of the three overridden outcomes calls hideLoading before any other view method. So
     * hideLoading runs on success, on server rejection and on transport failure alike.
     */
    public void toBalancePay(PayRequest payRequest){
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> o, String s) {
                super.onSuccessResponse(call, o, s);
                if (mMvpView != null){
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.hideLoading();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.hideLoading();
                    // Codes equal to PASSWORD_ERROR or BALANCE_NOT_ENOUGH_ERROR go to
                    // showPasswordError with that code. Other codes, or a response with no body,
                    // fall back to the text message. For example, a body with code PASSWORD_ERROR
                    // produces showPasswordError(PASSWORD_ERROR) and no showFailMsg call.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)){
                        mMvpView.showPasswordError(response.body().getCode());
                    }else{
                        mMvpView.showFailMsg(msg);
                    }
                }
            }
        });
    }

    /**
     * The balance is requested for the fixed "CONSUMER" account type. Both failure paths stop at
     * the base handler, so on failure the view gets neither a balance nor an error.
     */
    public void getAccountBalance(){
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> o, AccountBalance accountBalance) {
                super.onSuccessResponse(call, o, accountBalance);
                if (mMvpView != null){
                    mMvpView.showAccountBalance(accountBalance);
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
}
