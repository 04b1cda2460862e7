/*
 * Read-only pair of a function name and an int icon value, each with a getter only.
 */
package com.czt.android.gkdlm.bean;

public class AppBean {

    private String funcName;
    private int icon;

    public String getFuncName() {
        return funcName;
    }

    public int getIcon() {
        return icon;
    }
}
