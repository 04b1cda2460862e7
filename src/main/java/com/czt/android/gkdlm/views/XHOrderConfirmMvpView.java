/*
 * Declares the callbacks a presenter uses to push results to the in-stock order confirm screen,
 * from loading the product, addresses and prices, through creating the order, to paying and
 * handling a wrong pay password or a cancellation.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

/**
 * 现货订单确认界面
 */
public interface XHOrderConfirmMvpView extends IMvpView {

    void showProdDetail(ProdDetialResponse data);

    void showProdError(String error);

    void showAddressList(List<UserAddress> data);

    void showSomeAmount(SomeAmountBeforeOrder response);

    void showCouponData(OrderCouponVo data);

    void createOrder(CreateOrderResponse data);

    void showAccountBalance(AccountBalance accountBalance);

    void showUserInfo(UserInfo userInfo);

    void showWXPay(WxpayResponse data);

    /**
     * Alipay receives a raw parameter string, while WeChat pay receives a response object.
     */
    void showAliPay(String pay_param);

    void showBalancePay();

    /**
     * An int code is passed rather than a message, so the screen decides what text to show.
     */
    void showPasswordError(int code);

    void showOrderCancel();
}
