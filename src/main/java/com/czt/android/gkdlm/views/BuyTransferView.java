/*
 * Transfer purchase contract covering one TransferDetailResponse, payment data as a WxpayResponse
 * or as a String, account balance, user info, acceptance and balance-payment outcomes.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface BuyTransferView extends IMvpView{

    void showTransferDetail(TransferDetailResponse data);

    void showWXPay(WxpayResponse data);

    void showAliPay(String data);

    void showAccountBalance(AccountBalance balance);

    void showUserInfo(UserInfo userInfo);

    /**
     * Password errors arrive as an int code with no message text.
     */
    void showPasswordError(int code);

    void showFailMsg(String data);

    void acceptTheTransferOrder();

    void showBalancePay();
}
