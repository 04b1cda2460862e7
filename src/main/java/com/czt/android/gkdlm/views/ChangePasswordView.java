/*
 * Reports the outcome of a password change through a single boxed Boolean, which can be null as
 * well as true or false.
 */
package com.czt.android.gkdlm.views;

public interface ChangePasswordView extends IMvpView{

    void showChangePasswordData(Boolean data);
}
