/*
 * Contract with callbacks for token success, token unavailability and delivery of a UserInfo
 * object.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;

public interface CreateShopSucMvpView extends IMvpView{

    void showTokenSucss();

    void showTokenUnable();

    void showUserInfo(UserInfo userInfo);
}
