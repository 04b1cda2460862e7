/*
 * Read-only text triple: content, an info type and a time kept as a string.
 */
package com.czt.android.gkdlm.bean;

public class DynamicBaseInfo {

    private String content;
    private String infoType;
    private String time;

    public String getContent() {
        return content;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getTime() {
        return time;
    }
}
