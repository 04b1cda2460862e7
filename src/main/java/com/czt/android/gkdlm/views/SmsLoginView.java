package com.czt.android.gkdlm.views;

import android.graphics.Bitmap;

import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.UserData;

/**
 * 描述：短信登录
 */
public interface SmsLoginView extends IMvpView {

    /**
     * 描述：微信登录成功
     */
    void showWXLogin(UserData userData);

    /**
     * 描述：获取用户信息成功(极光)
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 描述：登录成功
     */
    void showLogin(UserData userData);

    /**
     * 描述：获取验证码
     */
    void showCaptchaData(Bitmap captcha);

    /**
     * 描述：验证码过期或无效
     */
    void showCaptchaError();

    /**
     * 描述：客户端需设置验证码图片显示
     */
    void changeCaptchaData(Bitmap captcha);

    /**
     * 描述：启动倒计时
     */
    void startCountTimer();

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);


}
