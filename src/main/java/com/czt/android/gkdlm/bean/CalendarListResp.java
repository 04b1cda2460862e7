/*
 * Splits calendar items into two lists, one for the final-payment group and one for the
 * reservation group. The upper-case field names match the keys in the sample below, and each list
 * is null until set.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class CalendarListResp{

    /**
     * SUPPLEMENT : []
     * RESERVE : []
     */

    private List<CalendarListItemInfo> SUPPLEMENT;//SUPPLEMENT 尾款分组
    private List<CalendarListItemInfo> RESERVE;//RESERVE  预定分组

    public List<CalendarListItemInfo> getSUPPLEMENT() {
        return SUPPLEMENT;
    }

    public void setSUPPLEMENT(List<CalendarListItemInfo> SUPPLEMENT) {
        this.SUPPLEMENT = SUPPLEMENT;
    }

    public List<CalendarListItemInfo> getRESERVE() {
        return RESERVE;
    }

    public void setRESERVE(List<CalendarListItemInfo> RESERVE) {
        this.RESERVE = RESERVE;
    }

}
