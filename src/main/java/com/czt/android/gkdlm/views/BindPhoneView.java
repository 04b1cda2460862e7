/*
 * Phone binding contract: captcha images arrive as Bitmap objects, either through a first-show
 * callback or a change callback, alongside timer, user info and failure callbacks.
 */
package com.czt.android.gkdlm.views;

import android.graphics.Bitmap;

import com.czt.android.gkdlm.bean.UserInfo;

public interface BindPhoneView extends IMvpView{

    void showCaptchaData(Bitmap bitmap);

    void showCaptchaError();

    void showBindDate();

    void changeCaptchaData(Bitmap bitmap);

    void startCountTimer();

    void showUserInfo(UserInfo data);

    void showFailMsg(String data);
}
