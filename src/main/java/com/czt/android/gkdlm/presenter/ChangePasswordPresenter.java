/*
 * Sends a password change. getChangePasswordData packs the old and new passwords into a UserInfo
 * that serves as the request body, then posts it asynchronously through mGKService. The Boolean
 * from a successful response goes to showChangePasswordData when a view is attached.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.ChangePasswordView;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    public void getChangePasswordData(String oldPassword, String newPassword) {
        // UserInfo is used only as a carrier here, and only its two password fields are set.
        UserInfo userInfo = new UserInfo();
        userInfo.setOldPassword(oldPassword);
        userInfo.setNewPassword(newPassword);
        mGKService
                .getChangePasswordData(userInfo)
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showChangePasswordData(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        // Failed responses and network failures stop at the base callback, and the
                        // view is not told about them.
                        if (mMvpView != null) {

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
