/*
 * Binds SellerTranDeta3MvpView to the shared BasePresenter behaviour and adds no requests of its
 * own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SellerTranDeta3MvpView;

public class SellerTranDeta3Presenter extends BasePresenter<SellerTranDeta3MvpView>  {


}
