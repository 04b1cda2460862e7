/*
 * Adds one argument-less confirmation callback to the shared base view contract.
 */
package com.czt.android.gkdlm.views;

public interface AliConfirmResultMvpView extends IMvpView{

    void showConfirmSuc();
}
