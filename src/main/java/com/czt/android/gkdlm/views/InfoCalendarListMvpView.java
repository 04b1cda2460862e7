/*
 * Paged WorkDetailResponse list contract with an isRefresh flag and two load-more status
 * callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorkDetailResponse;

import java.util.List;

public interface InfoCalendarListMvpView extends IMvpView{

    void showData(List<WorkDetailResponse> dataList, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();
}
