/*
 * Declares the presenter-to-screen callbacks for the reservation confirm screen. It creates a keep
 * instead of an order and has no callbacks for amounts or coupons.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

/**
 * 预留订单确认界面
 */
public interface YLOrderConfirmMvpView extends IMvpView {

    void showProdDetail(ProdDetialResponse prodDetialResponse);

    void showProdError(String msg);

    /**
     * Receives the created reservation, which comes before the payment callbacks below.
     */
    void createKeep(CreateKeepResponse createKeepResponse);

    void showAccountBalance(AccountBalance accountBalance);

    void showUserInfo(UserInfo userInfo);

    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String orderstr);

    void showBalancePay();

    void showPasswordError(int code);

    void showOrderCancel();
}
