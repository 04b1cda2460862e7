/*
 * Extends IMvpView with an argument-free setUpFetching signal, paging signals and a PushLog page
 * callback with isRefresh.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PushLog;

public interface OrderNotificationMvpView extends IMvpView {
    void setUpFetching();

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * Takes the whole IPage rather than a bare list, together with the refresh flag.
     */
    void showDatas(IPage<PushLog> page, boolean isRefresh);
}
