package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.UserInfo;

/**
 * 描述：设置个人资料
 */
public interface SettingView extends IMvpView{

    /**
     * 描述：获取支付宝登录链接成功
     */
    void showAliLogin();

    /**
     * 描述：支付宝留法登录
     */
    void showAliLoginData(String authInfo);

    /**
     * 描述：获取用户信息成功
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 描述：微信登录成功
     */
    void showWXLogin();

    /**
     * 描述：获取linux token成功
     */
    void showpreStr(String preStr);

    /**
     * 描述：获取客服ID成功
     */
    void showCoustomerId(SystemParam systemParam);

    /**
     * 描述：linux token校验成功
     */
    void showTokenSucss();

    /**
     * 描述：linux token校验失败
     */
    void showTokenUnable();

    /**
     * 描述：退出成功
     */
    void showLogoutData();

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);
}
