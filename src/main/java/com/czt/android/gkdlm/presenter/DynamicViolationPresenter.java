/*
 * Presenter that ties DynamicViolationMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.DynamicViolationMvpView;

public class DynamicViolationPresenter extends BasePresenter<DynamicViolationMvpView> {
}
