/*
 * Read-only category entry with icon and name strings and an int sale count.
 */
package com.czt.android.gkdlm.bean;

public class CategoryInfo {

    private String icon;
    private String name;
    private int sale;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getSale() {
        return sale;
    }
}
