/*
 * Handles phone registration in two steps: requesting an SMS captcha, then submitting the code
 * with the passwords to create the account. The first step saves the Token response header through
 * BaseData.setCaptchaToken. The second step is meant to follow it, but this class does not enforce
 * that order. A successful registration stores the returned UserData and announces it on the
 * default EventBus.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.RegisterView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public void getCheckCaptchaData(String telPhone) {
        mGKService.getCheckCaptchaData(Constants.CALLING_CODE, null, telPhone, "REGISTER").enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean backDatas) {
                super.onSuccessResponse(call, response, backDatas);
            }

            @Override
            public void onResponse(Call<CommonResult<Boolean>> call, Response<CommonResult<Boolean>> response) {
                super.onResponse(call, response);
                // The token is captured in onResponse because only that method receives the raw
                // Response whose headers hold it. The body must be non-null with code CODE_SUCCESS
                // and the view must be attached; otherwise the token is not saved and the
                // countdown does not start.
                if (mMvpView != null && response.body() != null && response.body().getCode() == CommonResult.CODE_SUCCESS) {
                    BaseData.setCaptchaToken(response.headers().get("Token"));
                    mMvpView.startCountTimer();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null)
                    mMvpView.showFailMsg(t.getMessage());
            }
        });
    }

    public void getCheckSMSForRegisteData(String password, String telPhone, String confirmPassword, String code) {
        mGKService.getCheckSMSData(Constants.CALLING_CODE, telPhone, password, confirmPassword, "MALE", password, code).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                // Because this check also requires an attached view, a success that arrives after
                // the view is gone stores no user data and posts no events. When it passes, the
                // user is stored first, then the login-update event carrying the data and the
                // registration-success event are posted, and only then does the view get the
                // result.
                if (mMvpView != null && response.getCode() == CommonResult.CODE_SUCCESS) {
                    BaseData.setUserData(backDatas);
                    EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_UPDATE_LOGIN_MESSAGE, backDatas));
                    EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_RESGISTER_SUC_MESSAGE));
                    mMvpView.showCheckSMSResult(backDatas);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null)
                    mMvpView.showFailMsg(t.getMessage());
            }
        });
    }
}
