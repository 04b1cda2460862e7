/*
 * Declares a presenter bound to ProdSortMvpView that adds nothing to BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.ProdSortMvpView;

public class ProdSortPresenter extends BasePresenter<ProdSortMvpView> {

}
