/*
 * Paged WorksListInfo contract with an isRefresh flag and separate end and complete load-more
 * callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

public interface HotWorkListMvpView extends IMvpView {

    void showWorkList(List<WorksListInfo> dataList, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();
}
