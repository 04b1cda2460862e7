/*
 * Extends IMvpView with a countdown start signal, an SMS check result as UserData, a captcha error
 * and failure messages.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.common.UserData;

public interface RegisterView extends IMvpView {
    void startCountTimer();

    void showCheckSMSResult(UserData userData);

    void showCaptchaError();

    void showFailMsg(String msg);
}
