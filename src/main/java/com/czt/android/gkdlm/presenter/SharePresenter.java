/*
 * Holds no logic of its own; it only binds BasePresenter to ShareMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.ShareMvpView;

public class SharePresenter extends BasePresenter<ShareMvpView> {
}
