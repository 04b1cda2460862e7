/*
 * Password recovery contract with captcha Bitmap callbacks, a timer start, and showCheckSMSDate,
 * which hands over the mobile number together with an authToken string.
 */
package com.czt.android.gkdlm.views;

import android.graphics.Bitmap;

public interface FindPasswordView extends IMvpView{
    void showCaptchaData(Bitmap bitmap);

    void showCaptchaError();

    void showCheckSMSDate(String mobile, String authToken);

    void changeCaptchaData(Bitmap bitmap);

    void startCountTimer();

    void showIdNo();

    void showFailMsg(String data);
}
