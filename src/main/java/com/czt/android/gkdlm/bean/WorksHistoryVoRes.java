/*
 * Groups a list of WorksHistoryVo entries with a single string field. It also exposes two int type
 * constants, 0 and 1, for callers to compare against.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WorksHistoryVoRes {
    /**
     * No instance field here stores a type, so these constants only mean something to code that
     * reads them.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    private String data;
    private List<WorksHistoryVo> worksHistoryVoList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<WorksHistoryVo> getWorksHistoryVoList() {
        return worksHistoryVoList;
    }

    public void setWorksHistoryVoList(List<WorksHistoryVo> worksHistoryVoList) {
        this.worksHistoryVoList = worksHistoryVoList;
    }
}
