/*
 * Binds BuyerTranDeta4MvpView to BasePresenter, adding no requests or state of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.BuyerTranDeta4MvpView;

public class BuyerTranDeta4Presenter extends BasePresenter<BuyerTranDeta4MvpView> {
}
