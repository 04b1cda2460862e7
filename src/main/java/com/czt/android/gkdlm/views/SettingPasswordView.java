package com.czt.android.gkdlm.views;

/**
 * 描述：重置密码
 */
public interface SettingPasswordView extends IMvpView{

    /**
     * 描述：修改密码成功
     */
    void showInitPasswordData();

}
