/*
 * Single argument-less callback that signals an information update.
 */
package com.czt.android.gkdlm.views;

public interface EditInformationView extends IMvpView{

    void showUpdateDate();
}
