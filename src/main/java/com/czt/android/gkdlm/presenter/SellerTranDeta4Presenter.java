/*
 * Binds SellerTranDeta4MvpView to the shared BasePresenter behaviour and defines no requests of
 * its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SellerTranDeta4MvpView;

public class SellerTranDeta4Presenter extends BasePresenter<SellerTranDeta4MvpView>  {



}
