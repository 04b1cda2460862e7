/*
 * Presenter typed to WorkDetailXiangGuanMvpView that adds nothing to BasePresenter.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.WorkDetailXiangGuanMvpView;

public class WorkDetailXiangGuanPresenter extends BasePresenter<WorkDetailXiangGuanMvpView> {
}
