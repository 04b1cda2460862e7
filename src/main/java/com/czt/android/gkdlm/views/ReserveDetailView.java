/*
 * Extends IMvpView with callbacks for one KeepsInfo, three payment outcomes, balance, user data,
 * errors and two keep actions.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.KeepsInfo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface ReserveDetailView extends IMvpView{
    void showKeepsInfo(KeepsInfo data);

    /**
     * WeChat, Alipay and balance payments each have their own callback, taking a WxpayResponse, a
     * String or nothing.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String aliPayInfo);

    void showBalancePay();

    void showAccountBalance(AccountBalance accountBalance);

    void showUserInfo(UserInfo data);

    /**
     * Password errors arrive as an int code, apart from the String-based showFailMsg.
     */
    void showPasswordError(int code);

    void showFailMsg(String msg);

    /**
     * cancelKeep and deleteOneKeep take no arguments, so the implementer keeps the keep context
     * itself.
     */
    void cancelKeep();

    void deleteOneKeep();
}
