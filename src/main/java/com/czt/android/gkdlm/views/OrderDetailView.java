/*
 * Extends IMvpView with callbacks for one OrderInfo, ExpressRes, addresses, payments, balance,
 * coupons, order actions and a new TransferOrder.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

public interface OrderDetailView extends IMvpView{
    /**
     * Two callbacks take OrderInfo: this one and showOrderInfoExpress further down, which the
     * implementer can tell apart by method.
     */
    void showOrderInfo(OrderInfo data);

    void showExpressRes(ExpressRes data);

    void showAddressList(List<UserAddress> data);

    /**
     * WeChat, Alipay and balance payments each have their own callback, taking a WxpayResponse, a
     * String or nothing.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String aliPayInfo);

    void showBalancePay();

    void showAccountBalance(AccountBalance accountBalance);

    /**
     * Pairs a String orderId with the SomeAmountBeforeOrder result for that order.
     */
    void showSomeAmount(String orderId,SomeAmountBeforeOrder someAmountBeforeOrder);

    void showUserInfo(UserInfo data);

    /**
     * Password errors come as an int code, apart from the String-based showFailMsg.
     */
    void showPasswordError(int code);

    void showFailMsg(String msg);

    void showCouponData(OrderCouponVo orderCouponVo);

    /**
     * The cancel, delete and signed-status callbacks take no arguments, so the implementer keeps
     * the order context itself.
     */
    void cancelOrder();

    void deleteOneOrder();

    void setOneOrder2SignedStatusByOrderId();

    void showUpdateUserOrderReceiptInfo();

    void showOrderInfoExpress(OrderInfo data);

    /**
     * Receives the TransferOrder object whole.
     */
    void createTransferOrder(TransferOrder transferOrder);
}
