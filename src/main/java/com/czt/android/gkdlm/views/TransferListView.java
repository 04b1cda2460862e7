package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

/**
 * 描述：转单列表
 */
public interface TransferListView extends IMvpView{

    /**
     * 描述：获取转单列表成功
     */
    void showTransferList(List<TransferOrder> transferOrderList);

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

    /**
     * 描述：全部加载完毕
     */
    void showLoadMoreEnd();

    /**
     * 描述：显示刷新完成
     */
    void showLoadMoreComplete();

    /**
     * 描述：订单取消
     */
    void showOrderCancel();

}
