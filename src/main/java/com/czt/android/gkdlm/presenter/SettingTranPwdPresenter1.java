/*
 * Backs the first step of setting a transaction password: sending an SMS code, checking an ID
 * number and checking an SMS code. Each runs as an independent asynchronous request whose result
 * goes to SettingTransPwdView1. A true or false Boolean reply maps to different view methods.
 * Server failure messages go to showFailMsg, while transport failures reach only the base
 * callback. Every view call is guarded by a null check on mMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.views.SettingTransPwdView1;

import retrofit2.Call;
import retrofit2.Response;

public class SettingTranPwdPresenter1 extends BasePresenter<SettingTransPwdView1> {

    /**
     * 设置交易密码发送短信
     */
    public void sendSMS() {
        // Requests an SMS with the fixed type AUTH. The view is told only when the server returns
        // true.
        mGKService.getSendSmsData("AUTH").enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null ) {
                    if (data){
                        mMvpView.showSendSMSDate();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null ) {
                    mMvpView.showFailMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null ) {
                }
            }
        });
    }

    /**
     * 验证身份证信息
     */
    public void checkIdNo(String IdNo) {
        // The ID number travels inside a new UserInfo body with only that field set.
        UserInfo data = new UserInfo();
        data.setIdNo(IdNo);
        mGKService.getCheckIdNoData(data).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // A true reply means the check passed and goes to showCheckIdNoDate. A false
                    // reply goes to showSMSError1, which is kept apart from the showSMSError used
                    // by the SMS check.
                    if (data){
                        mMvpView.showCheckIdNoDate();
                    }else {
                        mMvpView.showSMSError1();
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

    /**
     * 验证短信
     */
    public void checkSMS(String mobile,String smscode) {
        // The calling code comes from Constants, so the caller supplies only the mobile number.
        String callingCode = Constants.CALLING_CODE;
        mGKService.getCheckSMSData(callingCode,mobile,smscode).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    if (data){
                        // On success the mobile number and code are handed back to the view.
                        // getInitTransPasswordData in the second step takes these same two values.
                        mMvpView.showCheckSMSDate(mobile,smscode);
                    }else {
                        mMvpView.showSMSError();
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
}
