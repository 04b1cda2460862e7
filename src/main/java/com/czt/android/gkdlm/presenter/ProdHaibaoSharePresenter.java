/*
 * Binds ProdHaibaoShareMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.ProdHaibaoShareMvpView;

public class ProdHaibaoSharePresenter extends BasePresenter<ProdHaibaoShareMvpView> {

  public ProdHaibaoSharePresenter() {

  }
}
