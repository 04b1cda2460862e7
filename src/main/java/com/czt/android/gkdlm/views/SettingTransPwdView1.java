/*
 * Declares the callbacks a screen implements to show the results of sending and checking SMS
 * codes, the ID-card check and failed requests.
 */
package com.czt.android.gkdlm.views;

/**
 * 描述：重置密码
 */
public interface SettingTransPwdView1 extends IMvpView{

    /**
     * 描述：发送短信成功
     */
    void showSendSMSDate();

    /**
     * 描述：校验短信成功
     */
    void showCheckSMSDate(String userId, String idNo);

    /**
     * Takes no message, unlike showFailMsg, so the implementation chooses what to show.
     */
    void showSMSError();

    /**
     * 描述：（X码下发）短信验证失败
     */
    void showSMSError1();

    /**
     * 描述：（X码下发）身份证验证失败
     */
    void showCheckIdNoDate();

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);
}
