/*
 * Write-only query with a page number and two strings, seachKey and seachType; an unset page
 * number stays 0.
 */
package com.czt.android.gkdlm.bean;

public class RefWorksQueryBean {

    private int pageNum;
    private String seachKey;
    private String seachType;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSeachKey(String seachKey) {
        this.seachKey = seachKey;
    }

    public void setSeachType(String seachType) {
        this.seachType = seachType;
    }
}
