/*
 * Holder of a single URL string, read through its getter.
 */
package com.czt.android.gkdlm.bean;

public class YuanWenBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
