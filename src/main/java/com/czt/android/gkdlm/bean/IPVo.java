/*
 * Read-only summary: three int counts, a name, a remark, a url, an id and a list of integers
 * called ips.
 */
package com.czt.android.gkdlm.bean;

import java.util.ArrayList;

public class IPVo {

    /**
     * cashNum, keepNum and reserveNum are ints and read as 0 when no value was given.
     */
    private int cashNum;
    private int keepNum;
    private String name;
    private String remark;
    private int reserveNum;
    private String url;
    /**
     * ips is typed as ArrayList rather than List, so changing that type changes the getter's
     * signature for every caller.
     */
    private ArrayList<Integer> ips;
    private int id;

    public int getCashNum() {
        return cashNum;
    }

    public int getKeepNum() {
        return keepNum;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getReserveNum() {
        return reserveNum;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<Integer> getIps() {
        return ips;
    }

    public int getId() {
        return id;
    }
}
