/*
 * Extends IMvpView with PageOrders refresh and append callbacks, paging signals, payments,
 * balance, order actions and transfer creation.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.PageOrders;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface OrderListView extends IMvpView {
    /**
     * Refreshed and further pages use two methods that both take PageOrders, not a single method
     * with a flag.
     */
    void showRefreshData(PageOrders data);

    void showListData(PageOrders data);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * The three payment outcomes take a WxpayResponse, a String and nothing, as in the order
     * detail view.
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

    void showOrderCancel();

    void setOneOrder2SignedStatusByOrderId();

    /**
     * Receives an OrderInfo object, and createTransferOrder below receives a TransferOrder.
     */
    void showOrderInfoExpress(OrderInfo data);

    void createTransferOrder(TransferOrder transferOrder);
}
