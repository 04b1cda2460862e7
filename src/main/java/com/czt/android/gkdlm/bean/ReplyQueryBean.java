/*
 * Write-only query with a nullable dynamic id and a page number that reads 0 if unset.
 */
package com.czt.android.gkdlm.bean;

public class ReplyQueryBean {

    private Integer dynamicId;
    private int pageNum;

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
