/*
 * Read-only attachment result that pairs an int id with its url.
 */
package com.czt.android.gkdlm.bean;

public class AttachmentResponse {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
