/*
 * Drives the two verification steps of a password reset. getCheckCaptchaData sends the entered
 * code with the fixed calling code and the "RESET_PASSWORD" purpose. When the reply has a body, it
 * saves the reply's "Token" header in BaseData and starts the view's countdown. checkSMS then
 * verifies mobile, code and ID number. On success it hands mobile and code back to the view, or it
 * switches the view to ask for an ID number when the server returns code 135. Errors are reported
 * through view methods that differ per step.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.views.FindPasswordView;

import retrofit2.Call;
import retrofit2.Response;

public class FindPasswordPresenter extends BasePresenter<FindPasswordView> {

    public void getCheckCaptchaData(String code){
        // The second argument is passed as null. Only the calling code, the entered code and the
        // purpose string are supplied.
        mGKService.getCheckCaptchaData(Constants.CALLING_CODE,null,code,"RESET_PASSWORD")
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                        super.onSuccessResponse(call, response, data);
                    }

                    @Override
                    public void onResponse(Call<CommonResult<Boolean>> call, Response<CommonResult<Boolean>> response) {
                        // The work happens in onResponse rather than onSuccessResponse because
                        // only the raw Response exposes headers. It runs whenever a body is
                        // present, regardless of the Boolean it carries.
                        super.onResponse(call, response);
                        if (mMvpView != null) {
                            if (response.body() != null) {
                                // OkHttp's Headers.get returns null for a missing header, so in
                                // that case BaseData receives null as the captcha token.
                                BaseData.setCaptchaToken(response.headers().get("Token"));
                                mMvpView.startCountTimer();
                            }
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                        // The server's msg is ignored; the view shows its own captcha-error state
                        // instead.
                        super.onFailResponse(response, msg);
                        if (mMvpView != null) {
                            mMvpView.showCaptchaError();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        // Transport failures go only to super; the view is not told.
                        super.onFailure(call, t);
                    }
                });
    }


    /**
     * mobile and code are final because the anonymous callback reads them later to pass to
     * showCheckSMSDate. idNo is only sent.
     */
    public void checkSMS(final String mobile, final String code,String idNo){
        mGKService.checkSMSAndIdNo(Constants.CALLING_CODE,mobile,code, idNo).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // data is the server's verdict. true passes mobile and code on to the next
                    // step; false shows a fixed wrong-code message.
                    if (data){
                        mMvpView.showCheckSMSDate(mobile,code);
                    } else {
                        mMvpView.showFailMsg("验证码错误");
                    }
                }
            }

            @Override
            public void onResponse(Call<CommonResult<Boolean>> call, Response<CommonResult<Boolean>> response) {
                super.onResponse(call, response);
                if (mMvpView != null) {
                    if (response.body() != null) {
                        // Checked on the raw body independently of onSuccessResponse. A result
                        // code of 135 makes the view show the ID-number input, with a message that
                        // agent users must enter their ID card.
                        if (response.body().getCode() == 135) {
                            mMvpView.showIdNo();
                            mMvpView.showFailMsg("代理商用户需输入身份证");
                        }
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                // Any other failed result shows the server's msg through showFailMsg.
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                // As in the captcha step, a transport failure reaches only super.
                super.onFailure(call, t);
            }
        });
    }
}
