/*
 * Read-only push log entry with title, content, creation time, extra data and a dynamic status,
 * all kept as unparsed strings.
 */
package com.czt.android.gkdlm.bean;

public class PushLog {

    private String content;
    private String createAt;
    private String extraData;
    private String title;
    private String dynamicStatus;

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getTitle() {
        return title;
    }

    public String getDynamicStatus() {
        return dynamicStatus;
    }
}
