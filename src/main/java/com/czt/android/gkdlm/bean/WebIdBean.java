/*
 * Read-only pair of a code and a share URL, exposed only through getters.
 */
package com.czt.android.gkdlm.bean;

public class WebIdBean {

    private String code;
    private String shareUrl;

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
