/*
 * Read-only entry with banner, code, icon, type, name and two counts; only the name can be changed
 * after creation.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class ProdSortTypeChild implements Serializable {

    private String banner;
    private String code;
    private String icon;
    private String name;
    /**
     * Both counts are ints that read 0 when never filled.
     */
    private int sevenDaysNums;
    private String type;
    private int views;

    public String getBanner() {
        return banner;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSevenDaysNums() {
        return sevenDaysNums;
    }

    public String getType() {
        return type;
    }

    public int getViews() {
        return views;
    }
}
