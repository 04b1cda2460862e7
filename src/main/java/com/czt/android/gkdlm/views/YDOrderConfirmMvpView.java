/*
 * Declares the presenter-to-screen callbacks for the pre-order confirm screen; it matches the
 * in-stock screen except that it has no address list callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

/**
 * 预订订单确认界面
 */
public interface YDOrderConfirmMvpView extends IMvpView {

    void showProdDetail(ProdDetialResponse prodDetialResponse);

    void showProdError(String error);

    void showSomeAmount(SomeAmountBeforeOrder someAmountBeforeOrder);

    void showCouponData(OrderCouponVo data);

    void createOrder(CreateOrderResponse createOrderResponse);

    void showAccountBalance(AccountBalance accountBalance);

    void showUserInfo(UserInfo userInfo);

    void showWXPay(WxpayResponse data);

    void showAliPay(String prodOrderString);

    void showBalancePay();

    void showPasswordError(int code);

    void showOrderCancel();
}
