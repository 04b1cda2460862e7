/*
 * Extends IMvpView with PageUserKeeps refresh and append callbacks, paging signals, payments,
 * balance, user data, errors and a cancel signal.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.PageUserKeeps;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface ReserveListView extends IMvpView{
    /**
     * Refreshed and further pages use two methods that both take PageUserKeeps, not a single
     * method with a flag.
     */
    void showRefreshData(PageUserKeeps data);

    void showListData(PageUserKeeps data);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * The three payment outcomes take a WxpayResponse, a String and nothing.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String aliPayInfo);

    void showBalancePay();

    void showAccountBalance(AccountBalance accountBalance);

    void showUserInfo(UserInfo data);

    /**
     * Password errors come as an int code, apart from the String-based showFailMsg.
     */
    void showPasswordError(int code);

    void showFailMsg(String msg);

    void showOrderCancel();
}
