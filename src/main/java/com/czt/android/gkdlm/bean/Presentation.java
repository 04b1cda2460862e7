/*
 * Mutable pair of content and content type strings; both start null, and nothing here checks that
 * the type matches the content.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class Presentation implements Serializable {

    private String content;
    private String contentType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
