/*
 * Declares a presenter typed to MainMessageMvpView that adds nothing beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.MainMessageMvpView;

public class MainMessagePresenter extends BasePresenter<MainMessageMvpView>{

}
