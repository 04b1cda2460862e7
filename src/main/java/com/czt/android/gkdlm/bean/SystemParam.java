/*
 * Holds one read-only string value, null until filled.
 */
package com.czt.android.gkdlm.bean;

public class SystemParam {

    private String value;

    public String getValue() {
        return value;
    }
}
