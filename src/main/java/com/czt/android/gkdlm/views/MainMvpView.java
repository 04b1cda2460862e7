/*
 * Extends IMvpView with two argument-free token outcome callbacks, plus two that deliver UserInfo
 * and UserSetting objects.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserSetting;

public interface MainMvpView extends IMvpView {
    void showTokenSucss();

    void showTokenUnable();

    void showUserInfo(UserInfo data);

    void showUserSetting(UserSetting data);
}
