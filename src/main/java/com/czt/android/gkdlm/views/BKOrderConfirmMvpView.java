/*
 * Order confirmation screen contract with one callback per concern: addresses, coupons, user info,
 * account balance, amounts, order info, order creation, cancellation and several payment routes.
 * Each callback takes at most one payload, so an implementation can update each part of the screen
 * on its own.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

public interface BKOrderConfirmMvpView extends IMvpView{


    void showAddressList(List<UserAddress> addressesList);


    void showCouponData(OrderCouponVo orderCouponVo);

    void createOrder(CreateOrderResponse data);

    /**
     * Receives a bare int code with no message text, so implementations must map each code to a
     * response themselves.
     */
    void showPasswordError(int code);

    void showUserInfo(UserInfo userInfo);

    void showWXPay(WxpayResponse data);

    /**
     * Unlike showWXPay, which gets a typed WxpayResponse, this callback gets its payment data as a
     * plain String.
     */
    void showAliPay(String data);

    void showOrderCancel();

    void showAccountBalance(AccountBalance balance);

    void showSomeAmount(SomeAmountBeforeOrder someAmountBeforeOrder);

    void showOrderInfo(OrderInfo orderInfo);

    void showBalancePay();

    void showProdError(String msg);

    void showUpdateUserOrderReceiptInfo();
}
