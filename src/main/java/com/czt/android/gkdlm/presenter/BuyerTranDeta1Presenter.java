/*
 * Binds BuyerTranDeta1MvpView to BasePresenter, adding no requests or state of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.BuyerTranDeta1MvpView;

public class BuyerTranDeta1Presenter extends BasePresenter<BuyerTranDeta1MvpView> {
}
