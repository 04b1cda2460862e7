/*
 * Holds a single code string, which can only be read through its getter.
 */
package com.czt.android.gkdlm.bean;

public class CategoryInfos {

    private String code;

    public String getCode() {
        return code;
    }
}
