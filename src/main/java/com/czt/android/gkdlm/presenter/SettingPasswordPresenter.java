/*
 * Submits a new password for initial password setup and tells SettingPasswordView when the server
 * answers with success. The password is wrapped in a fresh UserInfo body and sent asynchronously
 * through the inherited mGKService.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.SettingPasswordView;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPasswordPresenter extends BasePresenter<SettingPasswordView> {
    public void getInitPasswordData(String password){
        // Only the password field is set on this UserInfo, which serves as the request body for
        // getInitPasswordData.
        UserInfo userInfo = new UserInfo();
        userInfo.setPassword(password);
        mGKService.getInitPasswordData(userInfo)
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body,
                        Boolean aBoolean) {
                        super.onSuccessResponse(call, body, aBoolean);
                        // The returned Boolean is not inspected, so any success response calls
                        // showInitPasswordData.
                        if (mMvpView != null) mMvpView.showInitPasswordData();
                    }

                    // Both failure overrides only run the base handling, so the view gets no
                    // callback when setting the password fails.
                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                        super.onFailResponse(response, message);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}
