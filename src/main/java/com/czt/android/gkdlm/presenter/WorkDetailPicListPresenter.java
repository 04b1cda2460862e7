/*
 * Binds a WorkDetailPicListMvpView to BasePresenter without adding any requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.WorkDetailPicListMvpView;

public class WorkDetailPicListPresenter extends BasePresenter<WorkDetailPicListMvpView> {

    public WorkDetailPicListPresenter() {

    }
}
