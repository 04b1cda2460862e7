package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

/**
 * 描述：转单确认
 */
public interface TranferConfirmMvpView extends IMvpView{

    /**
     * 描述：获取优惠券成功
     */
    void showCouponList(OrderCouponVo orderCouponVo);

    /**
     * 描述：获取余额支付成功
     */
    void showAccountBalance(AccountBalance accountBalance);

    /**
     * 描述：支付宝支付成功
     */
    void showAliPay(String payInfo);
    /**
     * 描述：微信支付成功
     */
    void showWXPay(WxpayResponse payInfo);

    /**
     * 描述：余额支付成功
     */
    void showBalancePay();

    /**
     * 描述：接单成功
     */
    void acceptTheTransferOrder();

    /**
     * 描述：交易密码错误
     */
    void showPasswordError(int remainNum);
}
