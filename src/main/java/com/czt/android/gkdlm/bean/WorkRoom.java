/*
 * Serializable record of a work room: id, name, symbol, introduction, follower count and a
 * selection flag.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class WorkRoom implements Serializable {

    private String briefIntroduction;
    private int followNo;
    private int id;
    private String name;
    private String symbol;
    /**
     * sel and name are the only fields with setters, so only these two can change in place after
     * the object is filled.
     */
    private boolean sel;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getFollowNo() {
        return followNo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
