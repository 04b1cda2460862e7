/*
 * Extends IMvpView with a callback for a generated order id, Alipay and WeChat payment data, and
 * failure messages.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface RechargeView extends IMvpView {
    void showGenerateOrder(String orderId);

    void showAliPay(String aliPayInfo);

    /**
     * Alipay data is a String, while WeChat data comes as a WxpayResponse.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showFailMsg(String msg);
}
