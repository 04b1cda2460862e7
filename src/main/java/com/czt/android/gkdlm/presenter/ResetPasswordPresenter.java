/*
 * Sends a password reset as one request. getInitPasswordData packs mobile, SMS code, new password
 * and ID number into a UserInfo with the fixed calling code from Constants, and sends it through
 * mGKService. The outcome goes to ResetPasswordView: any success response calls
 * showInitPasswordData regardless of the Boolean payload, and a server error message goes to
 * showFailMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.views.ResetPasswordView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 忘记密码
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    public void getInitPasswordData(String mobile, String smsCode, String password, String idNo) {
        UserInfo userInfo = new UserInfo();
        // The calling code comes from Constants, not from the caller, so every reset request
        // carries the same calling code.
        userInfo.setCallingCode(Constants.CALLING_CODE);
        userInfo.setMobile(mobile);
        userInfo.setSmsCode(smsCode);
        userInfo.setPassword(password);
        userInfo.setIdNo(idNo);
        mGKService.getResetPasswordData(userInfo).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean aBoolean) {
                super.onSuccessResponse(call, body, aBoolean);
                if (mMvpView != null) {
                    mMvpView.showInitPasswordData();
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
}
