/*
 * Adapts a Retrofit callback for replies wrapped in CommonResult and sorts each reply into
 * success, failure or login-expiry hooks that subclasses override; the success and failure hooks
 * are empty here. onResponse also records the gap between server time and device time on the
 * application object. A transport failure only shows a toast.
 */
package com.czt.android.gkdlm.bean;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.common.BaseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonResultCallback<T> implements Callback<CommonResult<T>> {

    BaseData baseData = BaseData.getInstance();

    @Override
    public void onResponse(Call<CommonResult<T>> call, Response<CommonResult<T>> response) {
        if (response.isSuccessful() && response.body() != null) {
            CommonResult<T> data = response.body();
            // Stored before the code is checked, so every parsed body updates the offset, failures
            // included; e.g. server now 1,000,500 and device time 1,000,000 gives 500.
            MyApplication.getInstance().disSystime = data.getNow() - System.currentTimeMillis();
            if (data.getCode() == CommonResult.CODE_TOKEN_OVERTIME) {
                onTokenOvertime(response);
            } else if (data.getCode() == CommonResult.TOKEN_EXPIRED_ERROR) {
                // 此错误码不做任何处理
            } else if (data.getCode() != CommonResult.CODE_SUCCESS) {
                onFailResponse(response, data.getMsg());
            } else {
                // Both overloads run, the three-argument one first, so a subclass may override
                // either one; overriding both handles the same result twice.
                onSuccessResponse(call, data, data.getData());
                onSuccessResponse(call, data.getData());
            }
        } else {
            onFailResponse(response, "服务器异常");
        }
    }


    public void onSuccessResponse(Call<CommonResult<T>> call, CommonResult<T> response, T data) {

    }


    public void onSuccessResponse(Call<CommonResult<T>> call, T data) {

    }

    public void onFailResponse(Response<CommonResult<T>> response, String failReason) {

    }

    public void onTokenOvertime(Response<CommonResult<T>> response) {
        // Clears the stored login state, closes every activity, reopens MainActivity and then
        // opens the SMS login screen on top of it.
        BaseData.setUserInfo(null);
        BaseData.setUserData(null);
        BaseData.setCaptchaToken(null);
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(MainActivity.class);
        baseData.showToast("登录过期，请重新登录");
        ActivityUtils.startActivity(SmsLoginActivity.class);
    }

    @Override
    public void onFailure(Call<CommonResult<T>> call, Throwable t) {
        // Only a disconnected device gets a message; other transport errors are dropped, and
        // onFailResponse is not called for them.
        if (!NetworkUtils.isConnected()) {
            baseData.showToast("当前网络不可用，请检查你的网络设置");
        }
    }
}
