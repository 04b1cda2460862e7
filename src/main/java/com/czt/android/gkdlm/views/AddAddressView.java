/*
 * Declares two argument-less completion callbacks, one for adding a record and one for updating
 * it.
 */
package com.czt.android.gkdlm.views;

public interface AddAddressView extends IMvpView {

    void showAddSuccess();

    void showUpdateSuccess();
}
