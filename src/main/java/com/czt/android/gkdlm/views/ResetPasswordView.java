/*
 * Extends IMvpView with an argument-free success callback and a String failure callback.
 */
package com.czt.android.gkdlm.views;

public interface ResetPasswordView extends IMvpView{

    void showInitPasswordData();

    void showFailMsg(String msg);
}
