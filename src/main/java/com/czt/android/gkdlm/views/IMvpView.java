/*
 * Base contract that every other view interface here extends, covering wait dialogs, message
 * display, hiding the loading state and time-out.
 */
package com.czt.android.gkdlm.views;

public interface IMvpView {

    void showWaitDialog(String msg);

    void hideWaitDialog();

    void showFileMsg(String msg);

    void hideLoading();

    void showTimeOut();
}
