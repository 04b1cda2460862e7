/*
 * Loads and modifies one saved KeepsInfo entry identified by a uuid. It also fetches the user's
 * profile and consumer account balance and starts Alipay, WeChat Pay or balance payments, each
 * through one asynchronous service call. Every callback runs the superclass handler first and
 * then, when the inherited view is non-null, calls a matching view method. Failure handling
 * differs by method: most rejected responses go to showFailMsg, and transport failures reach the
 * view only in toBalancePay. getUserInfo and getAccountBalance report no failure to the view at
 * all. Balance payment is the one flow that also hides a loading indicator and separates password
 * and balance errors from other codes.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.KeepsInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.ReserveDetailView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收藏信息
 */
public class ReserveDetailPresenter extends BasePresenter<ReserveDetailView> {




    /**
     * Fetches one entry by uuid and passes it to showKeepsInfo without a null check on data.
     */
    public void getOneKeepsInfo(String uuid){
        mGKService.getOneKeepsInfo(uuid)
                .enqueue(new CommonResultCallback<KeepsInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<KeepsInfo>> call, CommonResult<KeepsInfo> response, KeepsInfo data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null)
                            mMvpView.showKeepsInfo(data);
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<KeepsInfo>> response, String code) {
                        super.onFailResponse(response, code);
                        // The code string from the callback is the only failure detail the view
                        // receives.
                        if (mMvpView != null)
                            mMvpView.showFailMsg(code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<KeepsInfo>> call, Throwable t) {
                        // Only the superclass sees transport failures here; the view gets no call.
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * 取消当前收藏
     */
    public void cancelKeep(String uuid){
        // On success the Boolean payload is ignored; reaching onSuccessResponse alone triggers the
        // view's cancelKeep.
        mGKService.cancelKeep(uuid)
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null)
                            mMvpView.cancelKeep();
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String code) {
                        super.onFailResponse(response, code);
                        if (mMvpView != null)
                            mMvpView.showFailMsg(code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

    }

    /**
     * Same pattern as cancelKeep but calls deleteOneKeep on the view; again the Boolean result is
     * not inspected.
     */
    public void deleteOneKeep(String uuid){
        mGKService.deleteOneKeep(uuid)
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null)
                            mMvpView.deleteOneKeep();
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String code) {
                        super.onFailResponse(response, code);
                        if (mMvpView != null)
                            mMvpView.showFailMsg(code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }


    /**
     * Profile data reaches the view only when non-null; rejections and failures are not reported
     * to the view.
     */
    public void getUserInfo(){
        mGKService.getUserInfo()
                .enqueue(new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null && data != null) {
                            mMvpView.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<UserInfo>> response, String code) {
                        super.onFailResponse(response, code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * 去支付宝支付
     */
    public void toAliPay(PayRequest request){
        // Requests Alipay payment data from the server as a single string and passes it unchanged
        // to showAliPay.
        mGKService.toAliPay(request)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                            mMvpView.showAliPay(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String code) {
                        super.onFailResponse(response, code);
                        if (mMvpView != null)
                            mMvpView.showFailMsg(code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Same flow for WeChat Pay, but the server returns a structured WxpayResponse rather than a
     * string.
     */
    public void toWXPay(PayRequest request){
        mGKService.toWXPay(request)
                .enqueue(new CommonResultCallback<WxpayResponse>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                            mMvpView.showWXPay(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String code) {
                        super.onFailResponse(response, code);
                        if (mMvpView != null)
                            mMvpView.showFailMsg(code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Pays from the account balance; each of the three callbacks calls hideLoading, so the view's
     * loading indicator is cleared whether the payment succeeds, is rejected or never reaches the
     * server.
     */
    public void toBalancePay(PayRequest request){
        mGKService.toBalancePay(request)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                            mMvpView.hideLoading();
                            // The returned string is ignored; success is signalled with no data.
                            mMvpView.showBalancePay();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String code) {
                        super.onFailResponse(response, code);
                        if (mMvpView != null) {
                            // response.body() can be null on an HTTP error, so it is checked
                            // before the code is read. For example, a body whose code equals
                            // ErrorCode.PASSWORD_ERROR goes to showPasswordError with that code,
                            // while any other code, or a missing body, falls to showFailMsg with
                            // the code string.
                            mMvpView.hideLoading();
                            // 密码错误或余额不足
                            if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR ||
                                    response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                                mMvpView.showPasswordError(response.body().getCode());
                            } else {
                                 mMvpView.showFailMsg(code);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        // Transport failures only clear the loading indicator; no message is shown
                        // to the user.
                        if (mMvpView != null)
                            mMvpView.hideLoading();
                    }
                });
    }

    public void getAccountBalance(){
        // The account type is fixed to CONSUMER, so only that balance is requested; failures are
        // left to the superclass and the view is not told.
        mGKService.getAccountBalance("CONSUMER")
                .enqueue(new CommonResultCallback<AccountBalance>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                            // data goes to the view unchecked, so a success without payload
                            // arrives as null.
                            mMvpView.showAccountBalance(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<AccountBalance>> response, String code) {
                        super.onFailResponse(response, code);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

}
