/*
 * Delivers a WorksHistoryVoRes list in one call, with no paging callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksHistoryVoRes;

import java.util.List;

public interface HistoryWorksMvpView extends IMvpView{

    void showData(List<WorksHistoryVoRes> dataList);
}
