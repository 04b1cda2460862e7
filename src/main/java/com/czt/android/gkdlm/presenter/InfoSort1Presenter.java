/*
 * Declares a presenter for InfoSort1MvpView with no members beyond what BasePresenter supplies.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.InfoSort1MvpView;

public class InfoSort1Presenter extends BasePresenter<InfoSort1MvpView>{

}
