/*
 * Completes setting a transaction password. It sends the mobile number, SMS code, new password and
 * an optional ID number together in one UserInfo body. It can also fetch the current user's info
 * for the SettingTransPwdView2 screen. Both methods are asynchronous and reach the view only while
 * mMvpView is non-null; user-info failures are not shown.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.views.SettingTransPwdView2;

import retrofit2.Call;
import retrofit2.Response;

public class SettingTranPwdPresenter2 extends BasePresenter<SettingTransPwdView2> {

    /**
     * 设置交易密码
     *
     */
    public void getInitTransPasswordData(String mobile,String smscode,String pwd,String idno) {
        // The calling code is taken from Constants and paired with the mobile number, as in the
        // first step's SMS check.
        UserInfo data = new UserInfo();
        data.setCallingCode(Constants.CALLING_CODE);
        data.setMobile(mobile);
        data.setSmsCode(smscode);
        data.setTransactionPassword(pwd);
        // idno is optional. When it is null, the ID field is left unset on the body.
        if (idno!=null){
            data.setIdNo(idno);
        }
        mGKService.getInitTransPasswordData(data).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {

                    // Called on a successful reply unless the server's Boolean result is false.
                    if (!Boolean.FALSE.equals(data)) {
                        mMvpView.showInitTransPasswordData();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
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

    public void getUserInfo() {
        // This is the same user-info fetch as in SettingPresenter; a null payload is not forwarded
        // to the view.
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    if (data != null){
                        mMvpView.showUserInfo(data);
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String message) {
                super.onFailResponse(response, message);
            }
            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}
