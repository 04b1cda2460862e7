/*
 * Reads and updates the user's setting stored under the fixed key "GK_SWITCH" through two
 * independent asynchronous calls. getUserSetting fetches the current UserSetting and hands it to
 * showUserSetting. updateUserSetting sends a UserSetting and passes the one the server returns to
 * showUpdataUserSetting. Both report failed results and transport failures through showFileMsg
 * when mMvpView is set. Neither overrides the token-overtime hook, so that case is left entirely
 * to the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserSetting;
import com.czt.android.gkdlm.views.GexingSettingMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class GexingSettingPresenter extends BasePresenter<GexingSettingMvpView> {

    public void getUserSetting() {
        // The key is hard-coded, so this presenter only ever reads the "GK_SWITCH" setting.
        mGKService.getUserSetting("GK_SWITCH").enqueue(new CommonResultCallback<UserSetting>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserSetting>> call, CommonResult<UserSetting> response, UserSetting data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showUserSetting(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserSetting>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    // A transport failure shows the exception's message.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserSetting>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    // A failed result shows the server's msg.
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }

    /**
     * The setting object is sent as given. The view is refreshed from the server's returned
     * UserSetting, not from the argument.
     */
    public void updateUserSetting(UserSetting setting) {
        mGKService.updateUserSetting(setting).enqueue(new CommonResultCallback<UserSetting>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserSetting>> call, CommonResult<UserSetting> response, UserSetting data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // showUpdataUserSetting receives the server's reply, which may differ from
                    // what was sent.
                    mMvpView.showUpdataUserSetting(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserSetting>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    // A failed result shows the server's msg.
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserSetting>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    // A transport failure shows the exception's message.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}
