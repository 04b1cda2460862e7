package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;

/**
 * 描述：提现
 */
public interface WithDrawView extends IMvpView{

    /**
     * 描述：获取支付宝登陆链接成功
     */
    void showAliLogin();

    /**
     * 描述：支付宝绑定成功
     */
    void showAliLoginData(String userInfo);

    /**
     * 描述：获取本月接单提现限额成功
     */
    void showWithDrawData();

    /**
     * 描述：获取用户信息成功
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 描述：获取支付宝订单串成功
     */
    void showGenerateOrder(String orderInfo);

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);

    /**
     * 描述：微信登录成功
     */
    void showWXLogin();

    /**
     * 描述：交易密码错误
     */
    void showPasswordError(int remainNum);
}
