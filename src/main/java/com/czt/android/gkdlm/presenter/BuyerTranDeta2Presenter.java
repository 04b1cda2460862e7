/*
 * Binds BuyerTranDeta2MvpView to BasePresenter, adding no requests or state of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.BuyerTranDeta2MvpView;

public class BuyerTranDeta2Presenter extends BasePresenter<BuyerTranDeta2MvpView> {
}
