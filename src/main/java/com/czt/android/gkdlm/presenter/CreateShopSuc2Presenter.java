/*
 * Presenter for its view type that adds nothing to BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.CreateShopSuc2MvpView;

public class CreateShopSuc2Presenter extends BasePresenter<CreateShopSuc2MvpView> {
}
