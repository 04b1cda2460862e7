/*
 * Presenter for the index selection bar view, adding nothing beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.IndexSelBarMvpView;

public class IndexSelBarPresenter extends BasePresenter<IndexSelBarMvpView> {
}
