/*
 * Presenter for the shop search view that adds nothing beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.ShopSearchMvpView;

public class ShopSearchPresenter extends BasePresenter<ShopSearchMvpView> {
}
