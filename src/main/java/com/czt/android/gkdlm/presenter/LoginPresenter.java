/*
 * Sends password login, WeChat login, captcha image, captcha check and user-info requests
 * asynchronously through m.mGKService, and hands each outcome to the attached LoginView. A
 * password login stores the returned user data in BaseData and posts an EventBus message, so parts
 * of the app other than this view also learn about the new login. A captcha image request first
 * stores a token from the response header "Token" through BaseData.setCaptchaToken and then
 * decodes the body into a Bitmap. A WeChat login stores its returned token through that same
 * setter, so whichever response arrives last decides the stored value. Every callback checks
 * mMvpView for null because no view may be attached when the response arrives.
 */
package com.czt.android.gkdlm.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.LoginView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView>{

    public void getLoginData(String mobile,String password){

        // The request body carries the fixed Constants.CALLING_CODE together with the caller's
        // mobile number and password; no captcha is set in this overload.
        UserInfo userInfo=new UserInfo();
        userInfo.setCallingCode(Constants.CALLING_CODE);
        userInfo.setMobile(mobile);
        userInfo.setPassword(password);
        m.mGKService.getLoginData(userInfo).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> result, UserData data) {
                super.onSuccessResponse(call, result, data);

                // The data is stored before the view check, so BaseData is updated even when no
                // view is attached, and a null data value is stored as it is.
                BaseData.setUserData(data);
                if (mMvpView!=null){
                    mMvpView.showLogin(data);
                }
                // The login event is posted only for non-null data, so subscribers never receive
                // an update that has an empty payload.
                if (data!=null){
                    EventBus.getDefault().post(new EventMessageBean<UserData>(null,Constants.EVENT_UPDATE_LOGIN_MESSAGE,data));
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    // The code stays 0 when the failed response has no parsed body, so the view
                    // then receives the message paired with code 0.
                    int code=0;
                    if (response.body()!=null){
                        code = response.body().getCode();
                    }
                    mMvpView.showFailMsg(message,code);
                }
            }

            // A transport failure is left to the base callback and the view is not told, so the
            // screen gets no error message in this case.
            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
    /**
     * 获取登陆数据 验证码
     * @param mobile
     * @param password
     * @param captcha
     */
    public void getLoginData(String mobile,String password,String captcha){

        // This overload differs from the two-argument one only in that the captcha text is sent
        // along with the credentials.
        UserInfo userInfo=new UserInfo();
        userInfo.setCallingCode(Constants.CALLING_CODE);
        userInfo.setCaptcha(captcha);
        userInfo.setMobile(mobile);
        userInfo.setPassword(password);
        m.mGKService.getLoginData(userInfo).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> result, UserData data) {
                super.onSuccessResponse(call, result, data);

                BaseData.setUserData(data);
                if (mMvpView!=null){
                    mMvpView.showLogin(data);
                }
                if (data!=null){
                    EventBus.getDefault().post(new EventMessageBean<UserData>(null,Constants.EVENT_UPDATE_LOGIN_MESSAGE,data));
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    // Unlike the two-argument overload, this reports a fixed "account or password
                    // incorrect" text with code 0 and ignores the server's message and code.
                    mMvpView.showFailMsg("账户或密码错误",0);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取WX登陆数据
     * @param code
     */
    public void getWXLoginData(String code){

        m.mGKService.getWXLoginData(code).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> result, UserData data) {
                super.onSuccessResponse(call, result, data);

                // The token is saved and the view is notified only when a view is attached and
                // data is non-null; the user data itself is not put into BaseData here, unlike in
                // password login.
                if (mMvpView!=null&&data!=null){
                    // The WeChat token goes into the same captcha-token slot that getCaptchaData
                    // fills from a header, so each of these calls overwrites the value the other
                    // stored.
                    BaseData.setCaptchaToken(data.getToken());
                    mMvpView.showWXLogin(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    int code = 0;
                    // The code defaults to 0 when the error body was not parsed.
                    if (response.body()!=null)
                        code = response.body().getCode();

                    mMvpView.showFailMsg(message,code);
                }

            }


            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView!=null){
                    // A network failure shows the throwable's own message through showFileMsg,
                    // which is a different method from showFailMsg.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取验证码鉴权 token
     */
    public void getCaptchaData(){

        // A plain Retrofit Callback over ResponseBody is used instead of CommonResultCallback
        // because the body holds image bytes, not a JSON result.
        m.mGKService.getCaptchaData().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mMvpView!=null&&response.body()!=null){

                    // The token header is read before the body is consumed; if the header is
                    // absent, OkHttp's Headers.get returns null and null is stored.
                    BaseData.setCaptchaToken(response.headers().get("Token"));

                    // BitmapFactory.decodeStream returns null when the bytes cannot be decoded,
                    // and that null is passed to the view unchanged.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    mMvpView.showCaptchaData(bitmap);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * 修改验证码
     */
    public void changeCaptchaData(){

        // This is the same request as getCaptchaData, but the result is routed to
        // changeCaptchaData so the view can replace an image it is already showing.
        m.mGKService.getCaptchaData().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mMvpView!=null&&response.body()!=null){

                    BaseData.setCaptchaToken(response.headers().get("Token"));

                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    mMvpView.changeCaptchaData(bitmap);
                }
            }

            // Failures are dropped without a message, so a failed refresh simply leaves the
            // previous image and token in place.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 校验验证码
     * @param code
     */
    public void getCheckCaptchaData(final String code){

        // The code is final so the anonymous callback can hand that same string back to the view
        // after the server accepts it.
        m.mGKService.getCheckCodeData(code).enqueue(new CommonResultCallback<Boolean>(){
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView!=null){
                    // The returned Boolean is not inspected; reaching onSuccessResponse is enough,
                    // and the view receives the code the user entered, not anything taken from the
                    // response.
                    mMvpView.showCheckCaptchaData(code);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    // Any failed check, whatever the server's code or message, is reported through
                    // the single showCaptchaError call.
                    mMvpView.showCaptchaError();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){

        m.mGKService.getUserInfo().enqueue(new CommonResultCallback<com.czt.android.gkdlm.bean.UserInfo>(){
            @Override
            public void onSuccessResponse(Call<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> call, CommonResult<com.czt.android.gkdlm.bean.UserInfo> result, com.czt.android.gkdlm.bean.UserInfo data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView!=null&&data!=null){

                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    int code = 0;
                    if (response.body()!=null)
                    code = response.body().getCode();
                    // Only the message reaches the view; the code read just above is not passed
                    // on.
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            // A token-expiry response shows a fixed "network error" text instead of the server's
            // message.
            @Override
            public void onTokenOvertime(Response<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> response) {
                super.onTokenOvertime(response);
                if (mMvpView!=null){
                    mMvpView.showFileMsg("网络异常");
                }
            }

            @Override
            public void onResponse(Call<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> call, Response<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> response) {
                super.onResponse(call, response);
            }
        });
    }
}
