/*
 * Binds SecWebViewMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SecWebViewMvpView;

public class SecWebViewPresenter extends BasePresenter<SecWebViewMvpView> {

}
