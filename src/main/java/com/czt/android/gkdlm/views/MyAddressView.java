/*
 * Extends IMvpView with a UserAddress list callback and two callbacks that carry only an int
 * position.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserAddress;

import java.util.List;

public interface MyAddressView extends IMvpView{
    void showAddressList(List<UserAddress> data);

    void showDeleteDate(int position);

    void showUpdateDate(int position);

}
