/*
 * Base for presenters. It keeps the bound view and the GKService taken from the BaseData
 * singleton, and unbindView clears the view, so subclasses null-check it.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.service.GKService;
import com.czt.android.gkdlm.views.IMvpView;

/**
 * Presenter 基类: 持有界面和接口服务
 */
public class BasePresenter<V extends IMvpView> {

    protected V mMvpView;
    protected BaseData m = BaseData.getInstance();
    protected GKService mGKService = m.mGKService;

    @SuppressWarnings("unchecked")
    public void bindView(IMvpView view) {
        mMvpView = (V) view;
    }

    public void unbindView() {
        mMvpView = null;
    }
}
