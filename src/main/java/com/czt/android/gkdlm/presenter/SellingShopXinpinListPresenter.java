/*
 * Binds SellingShopXinpinListMvpView to the shared BasePresenter behaviour without adding any
 * requests.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SellingShopXinpinListMvpView;

public class SellingShopXinpinListPresenter extends BasePresenter<SellingShopXinpinListMvpView> {
}
