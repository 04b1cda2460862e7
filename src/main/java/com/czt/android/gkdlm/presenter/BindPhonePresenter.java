/*
 * Drives a phone-binding screen: it fetches captcha images, checks a captcha before a code
 * countdown starts, submits the bind request and loads the user profile. Each step is an
 * asynchronous Retrofit call whose callback reports back to the BindPhoneView held in mMvpView.
 * Captcha responses store their Token header in BaseData. A successful bind replaces BaseData's
 * user data and broadcasts it over EventBus. Callbacks run only after the request completes, so
 * every view update first checks mMvpView for null.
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
import com.czt.android.gkdlm.views.BindPhoneView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    /**
     * Loads the first captcha. The response body is raw image bytes decoded into a Bitmap, and the
     * Token header that comes with it is kept in BaseData.
     */
    public void getCaptchaData(){
        mGKService.getCaptchaData().
                enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(mMvpView != null && response.body() != null) {
                    // The token is saved before the image reaches the view, so it is already
                    // stored by the time the user can answer that image. If the header is absent,
                    // OkHttp returns null and null is stored.
                    BaseData.setCaptchaToken(response.headers().get("Token"));
                    Bitmap bitmap = null;
                    // BitmapFactory.decodeStream returns null when the bytes cannot be decoded as
                    // an image, so the view may receive a null bitmap.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    mMvpView.showCaptchaData(bitmap);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Uses the same request and token handling as getCaptchaData. The only difference is that the
     * decoded image goes to changeCaptchaData instead of showCaptchaData.
     */
    public void changeCaptchaData(){
        mGKService.getCaptchaData().
                enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(mMvpView != null && response.body() != null) {
                            BaseData.setCaptchaToken(response.headers().get("Token"));
                            Bitmap bitmap = null;
                            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            mMvpView.changeCaptchaData(bitmap);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * The parameters arrive as (verifyCode, mobile), but the service takes the mobile number
     * before the code, together with Constants.CALLING_CODE and the fixed purpose "LOGIN". A
     * success starts the view's countdown timer, and a failed response shows the captcha error.
     */
    public void getCheckCaptchaData(String verifyCode, String mobile){
        mGKService.getCheckCaptchaData(Constants.CALLING_CODE, mobile, verifyCode, "LOGIN").
                enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView != null)
                    mMvpView.startCountTimer();
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null)
                    mMvpView.showCaptchaError();
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                }

            }

        });
    }

    /**
     * Binds the mobile number using the code the user received. The same country calling code
     * constant as the captcha check is sent along.
     */
    public void getBindData(String mobile, String verifyCode){
        mGKService.getBindData(Constants.CALLING_CODE, mobile, verifyCode).
                enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData data) {
                super.onSuccessResponse(call, response, data);
                // The user data is stored even when it is null, and it is stored before the event
                // is posted, so subscribers that read BaseData already see the new value.
                BaseData.setUserData(data);
                if(mMvpView != null)
                    mMvpView.showBindDate();
                // Only a non-null result is broadcast, tagged EVENT_UPDATE_LOGIN_MESSAGE, to
                // subscribers on the default EventBus.
                if(data != null){
                    EventBus.getDefault().post(new EventMessageBean<UserData>(null,Constants.EVENT_UPDATE_LOGIN_MESSAGE,data));
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null)
                    mMvpView.showFailMsg(msg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                }
            }
        });
    }

    /**
     * Loads the profile. The view receives it only when data is non-null, while a failed response,
     * a transport error and token expiry each send a message to showFileMsg.
     */
    public void getUserInfo(){
        mGKService.getUserInfo().
                enqueue(new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null && data != null) {
                            mMvpView.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            if(response.body() != null){
                                response.body().getCode();
                            }
                            mMvpView.showFileMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                            // A transport failure shows the throwable's own message, which may be
                            // null.
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                    @Override
                    public void onTokenOvertime(Response<CommonResult<UserInfo>> response) {
                        super.onTokenOvertime(response);
                        if(mMvpView != null){
                            // Token expiry shows a fixed text rather than a message from the
                            // server.
                            mMvpView.showFileMsg("请求超时");
                        }
                    }

                    @Override
                    public void onResponse(Call<CommonResult<UserInfo>> call, Response<CommonResult<UserInfo>> response) {
                        super.onResponse(call, response);
                    }
                });
    }
}
