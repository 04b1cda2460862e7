/*
 * Declares a presenter for InfoSort2MvpView with no members beyond what BasePresenter supplies.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.InfoSort2MvpView;

public class InfoSort2Presenter extends BasePresenter<InfoSort2MvpView>{

}
