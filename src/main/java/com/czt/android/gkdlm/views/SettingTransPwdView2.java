package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;

/**
 * 描述：重置密码
 */
public interface SettingTransPwdView2 extends IMvpView{

    /**
     * 描述：设置交易密码成功
     */
    void showInitTransPasswordData();

    /**
     * 描述：获取用户信息成功
     */
    void showUserInfo(UserInfo userInfo);
    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);
}
