/*
 * Binds SellingShopZhuandanListMvpView to the shared BasePresenter behaviour without adding any
 * requests.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SellingShopZhuandanListMvpView;

public class SellingShopZhuandanListPresenter extends BasePresenter<SellingShopZhuandanListMvpView> {
}
