/*
 * Binds the web view screen to the shared presenter base and adds no behaviour of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.MyWebViewMvpView;

public class MyWebViewPresenter extends BasePresenter<MyWebViewMvpView> {

}
