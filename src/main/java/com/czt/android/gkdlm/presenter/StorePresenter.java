/*
 * Presenter bound to StoreView that adds nothing beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.StoreView;

public class StorePresenter extends BasePresenter<StoreView> {
}
