/*
 * Single-callback contract that delivers a list of UserAddress entries to the screen.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserAddress;

import java.util.List;

public interface ChooseAddressView extends IMvpView{

    void showAddressList(List<UserAddress> addressesList);
}
