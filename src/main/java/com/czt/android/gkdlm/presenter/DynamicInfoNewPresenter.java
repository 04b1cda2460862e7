/*
 * Presenter that ties DynamicInfoNewMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.DynamicInfoNewMvpView;

public class DynamicInfoNewPresenter extends BasePresenter<DynamicInfoNewMvpView> {
}
