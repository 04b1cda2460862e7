package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

/**
 * 描述：转单详情
 */
public interface TransferDetailView extends IMvpView{

    /**
     * 描述：获取订单详情成功
     */
    void showTransferDetail(TransferDetailResponse transferDetail);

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
     * 描述：撤销成功
     */
    void revokeTransferOrder();

    /**
     * 描述：取消成功
     */
    void cancelTransferOrder();

    /**
     * 描述：删除成功
     */
    void deleteTransferOrder();

    /**
     * 描述：获取用户信息成功
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 描述：交易密码错误
     */
    void showPasswordError(int remainNum);

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);

}
