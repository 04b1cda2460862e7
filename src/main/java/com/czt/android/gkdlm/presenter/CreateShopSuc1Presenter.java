/*
 * Presenter for its view type that adds nothing to BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.CreateShopSuc1MvpView;

public class CreateShopSuc1Presenter extends BasePresenter<CreateShopSuc1MvpView> {
}
