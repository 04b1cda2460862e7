/*
 * Read-only title and description that wrap a DynamicHomeDetailData payload.
 */
package com.czt.android.gkdlm.bean;

public class DynamicHomeDetailVo {

    private DynamicHomeDetailData data;
    private String desc;
    private String title;

    public DynamicHomeDetailData getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
