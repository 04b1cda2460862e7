/*
 * Extends IMvpView with callbacks for captcha images, a captcha check code, two UserData results,
 * a UserInfo payload and failure reports.
 */
package com.czt.android.gkdlm.views;

import android.graphics.Bitmap;

import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.UserData;

public interface LoginView extends IMvpView {
    /**
     * Both bitmap callbacks take the same Bitmap type, and the interface itself does not tell them
     * apart.
     */
    void changeCaptchaData(Bitmap bitmap);

    void showCaptchaData(Bitmap bitmap);

    void showCheckCaptchaData(String code);

    void showLogin(UserData userData);

    void showUserInfo(UserInfo data);

    void showCaptchaError();

    /**
     * Unlike the single-argument showFailMsg in sibling views, this failure callback also carries
     * an int code with the message.
     */
    void showFailMsg(String msg, int code);

    void showWXLogin(UserData userData);
}
