/*
 * Presenter for its view type that adds nothing to BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.ChoseMovingTypeMvpView;

public class ChoseMovingTypePresenter extends BasePresenter<ChoseMovingTypeMvpView>{
}
