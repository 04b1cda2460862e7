/*
 * Buyer transfer detail contract: transfer info, cancellation, a SystemParam object, and the same
 * WxpayResponse, String payment, balance, user info and password-error callbacks that
 * BuyTransferView declares.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

public interface BuyerTranferDetailsMvpView extends IMvpView{

    void showTranferInfo(TransferOrderDetailVo data);

    void cancelTransferOrder();

    void showCoustomerId(SystemParam data);

    void showWXPay(WxpayResponse data);

    void showAliPay(String data);

    void showAccountBalance(AccountBalance balance);

    void showBalancePay();

    void showUserInfo(UserInfo userInfo);

    /**
     * As in the other payment contracts, the error is an int code rather than text.
     */
    void showPasswordError(int code);
}
