/*
 * Contract that receives one HomePageData payload and, separately, a WorksListInfo list with no
 * refresh flag.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.HomePageData;
import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

public interface FindNewMvpView extends IMvpView {

    void showHomePageData(HomePageData data);

    void showWorkList(List<WorksListInfo> dataList);
}
