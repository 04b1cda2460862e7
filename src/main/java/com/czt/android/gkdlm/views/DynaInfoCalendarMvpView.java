/*
 * Calendar screen contract with four independent data callbacks: one CalendarListResp payload plus
 * lists of CategoryInfo, ProdSortTypeChild and time strings.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.CalendarListResp;
import com.czt.android.gkdlm.bean.CategoryInfo;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public interface DynaInfoCalendarMvpView extends IMvpView{

    void showDynaInfoData(CalendarListResp data);

    void showData(List<CategoryInfo> dataList);

    void showProdSortData(List<ProdSortTypeChild> dataList);

    /**
     * Time entries arrive as plain strings, so any parsing or formatting is left to the
     * implementation.
     */
    void showTimeData(List<String> dataList);
}
