/*
 * Runs the login flows: it requests an SMS captcha, logs in with a WeChat code or with phone plus
 * SMS code, and fetches user info. Each request is queued with Retrofit's enqueue, and results
 * come back in CommonResultCallback overrides. Each override checks mMvpView before touching the
 * view. Tokens are kept in BaseData. The captcha request stores the "Token" response header, and
 * WeChat login stores the token from its UserData. Phone login stores the whole UserData in
 * BaseData and then posts a login-update event on EventBus. Failures reach the view as text
 * through showFileMsg or showFailMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.SmsLoginView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SmsLoginPresenter extends BasePresenter<SmsLoginView> {

    /**
     * 获取验证码
     * @param phone
     */
    public void getCheckCaptchaData(String phone){
        // Sends Constants.CALLING_CODE, a null second argument, the phone number and the purpose
        // "LOGIN".
        mGKService.getCheckCaptchaData(Constants.CALLING_CODE, null, phone, "LOGIN").enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
            }

            @Override
            public void onResponse(Call<CommonResult<Boolean>> call, Response<CommonResult<Boolean>> response) {
                super.onResponse(call, response);
                if(mMvpView!=null){
                    // The body must be non-null, and its code must equal
                    // CommonResult.CODE_SUCCESS. Any other reply stores no token and starts no
                    // countdown.
                    if(response.body()!=null && response.body().getCode() == CommonResult.CODE_SUCCESS){
                        // 验证码结果返回成功，开始倒计时
                        String token = response.headers().get("Token");
                        BaseData.setCaptchaToken(token);
                        // The token is saved before the countdown starts, so a later login request
                        // made during the countdown can use it.
                        mMvpView.startCountTimer();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView!=null){
                    if(mMvpView !=null){
                        mMvpView.showFileMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    // Throwable.getMessage may be null, and that null is passed to the view as it
                    // is.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取微信登录信息
     * @param code
     */
    public void getWXLoginData(String code){
        mGKService.getWXLoginData(code).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData data) {
                super.onSuccessResponse(call, response, data);
                // When data is null the reply is ignored: no token is stored and the view is not
                // called.
                if(mMvpView!=null && data!=null){
                    // The WeChat login token goes through the same setCaptchaToken setter that the
                    // captcha flow uses, which replaces any token stored earlier.
                    BaseData.setCaptchaToken(data.getToken());
                    mMvpView.showWXLogin(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView!=null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * 登录请求
     * @param phone
     * @param smsCode
     */
    public void getLoginData(String phone, String smsCode){
        // Builds the login body from the fixed calling code, the phone number and the SMS code the
        // user typed.
        UserInfo userInfo = new UserInfo();
        userInfo.setCallingCode(Constants.CALLING_CODE);
        userInfo.setMobile(phone);
        userInfo.setSmsCode(smsCode);
        mGKService.getLoginData(userInfo).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData data) {
                super.onSuccessResponse(call, response, data);
                // The user data is stored before the view check, so it is saved even when the
                // screen is no longer attached.
                BaseData.setUserData(data);
                if(mMvpView!=null){
                    mMvpView.showLogin(data);
                }
                if(data != null){
                    // The event is posted only with non-null data. Its first argument is null and
                    // its tag is EVENT_UPDATE_LOGIN_MESSAGE, so subscribers elsewhere learn about
                    // the new login.
                    EventBus.getDefault().post(new EventMessageBean<UserData>(null, Constants.EVENT_UPDATE_LOGIN_MESSAGE, data));
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView!=null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onResponse(Call<CommonResult<UserInfo>> call, Response<CommonResult<UserInfo>> response) {
                super.onResponse(call, response);

            }

            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                // The view is updated only when both the view and the data are present.
                super.onSuccessResponse(call, response, data);
                if(mMvpView!=null && data!=null){
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView!=null){
                    if(response.body()!=null){
                        response.body().getCode();
                    }
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<UserInfo>> response) {
                // When the token has expired, the view shows a fixed network-error text instead of
                // a server message.
                super.onTokenOvertime(response);
                if(mMvpView!=null){
                    mMvpView.showFileMsg("网络异常");
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}
