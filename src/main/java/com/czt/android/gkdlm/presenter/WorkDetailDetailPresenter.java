/*
 * Binds WorkDetailDetailMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.WorkDetailDetailMvpView;

public class WorkDetailDetailPresenter extends BasePresenter<WorkDetailDetailMvpView>{
}
