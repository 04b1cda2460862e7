/*
 * Extends IMvpView with an argument-free success callback and a String failure callback.
 */
package com.czt.android.gkdlm.views;

public interface ProdEvaluateView extends IMvpView {
    void showAddEvaluate();

    void showFailMsg(String msg);
}
