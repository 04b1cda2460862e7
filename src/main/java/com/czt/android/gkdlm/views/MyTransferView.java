/*
 * Extends IMvpView with TransferOrder list and paging callbacks, order action results, three
 * payment outcomes, balance, agent order counts and errors.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

public interface MyTransferView extends IMvpView {
    /**
     * The paging and list callbacks each carry an int requestType, and the interface defines no
     * allowed values for it.
     */
    void showLoadMoreComplete(int requestType);

    void showLoadMoreEnd(int requestType);

    void showTransferList(int requestType, List<TransferOrder> beanList);

    /**
     * Show and refresh use separate methods, and both take the requestType and a TransferOrder
     * list.
     */
    void refreshTransferList(int requestType, List<TransferOrder> beanList);

    void cancelTransferOrder();

    void revokeTransferOrder();

    /**
     * Of the cancel, revoke and delete callbacks, only this one receives the requestType.
     */
    void deleteTransferOrder(int requestType);

    /**
     * WeChat payment receives a WxpayResponse object, while the Alipay callback below gets a plain
     * String.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String aliPayInfo);

    void showBalancePay();

    void showAccountBalance(AccountBalance accountBalance);

    void showAgentSomeOrdersCnt(AgentSomeOrdersCntRes agentSomeOrdersCntRes);

    void showUserInfo(UserInfo data);

    /**
     * Password errors arrive as an int code, kept apart from showFailMsg, which takes a String.
     */
    void showPasswordError(int code);

    void showFailMsg(String msg);

    void showOrderCancel();

}
