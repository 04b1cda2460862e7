/*
 * Presenter typed to MyOrderView, with no members beyond BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.MyOrderView;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {
}
