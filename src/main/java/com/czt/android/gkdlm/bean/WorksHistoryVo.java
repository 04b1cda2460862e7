/*
 * Read-only guid and main image of a work, exposed only through getters.
 */
package com.czt.android.gkdlm.bean;

public class WorksHistoryVo {

    private int guid;
    private String masterGraph;

    public int getGuid() {
        return guid;
    }

    public String getMasterGraph() {
        return masterGraph;
    }
}
