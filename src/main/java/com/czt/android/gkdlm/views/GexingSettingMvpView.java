/*
 * Two callbacks that both carry a UserSetting, one for fetched settings and one for updated
 * settings.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserSetting;

public interface GexingSettingMvpView extends IMvpView{

    void showUserSetting(UserSetting data);

    void showUpdataUserSetting(UserSetting data);
}
