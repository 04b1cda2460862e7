/*
 * Presenter typed to MyReserveView, with no members beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.MyReserveView;

public class MyReservePresenter extends BasePresenter<MyReserveView> {
}
