/*
 * Binds BuyerTranDeta3MvpView to BasePresenter, adding no requests or state of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.BuyerTranDeta3MvpView;

public class BuyerTranDeta3Presenter extends BasePresenter<BuyerTranDeta3MvpView> {

}
