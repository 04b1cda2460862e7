/*
 * Read-only guid, main image and product state of a work, exposed only through getters with no way
 * to change them.
 */
package com.czt.android.gkdlm.bean;

public class WorksRoomVo {

    private String masterGraph;
    private int guid;
    private String prodState;

    public String getMasterGraph() {
        return masterGraph;
    }

    public int getGuid() {
        return guid;
    }

    public String getProdState() {
        return prodState;
    }
}
