/*
 * Presenter that ties DynamicMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.DynamicMvpView;

public class DynamicPresenter extends BasePresenter<DynamicMvpView> {
}
