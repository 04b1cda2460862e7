/*
 * Single callback that passes one String value to the implementing screen.
 */
package com.czt.android.gkdlm.views;

public interface HelpAndCoustomerMvpView extends IMvpView{

    void showpreStr(String data);
}
