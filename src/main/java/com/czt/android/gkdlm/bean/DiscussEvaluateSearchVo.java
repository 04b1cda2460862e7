/*
 * Query object for paged discussion or evaluation lookups. Callers can set all five fields, but
 * only pageSize and type can be read back.
 */
package com.czt.android.gkdlm.bean;

public class DiscussEvaluateSearchVo {

    private int pageSize;
    private int type;
    private int businessTypeEnum;
    private String guid;
    /**
     * pageNum, pageSize, type and businessTypeEnum are ints, so any of them left unset is sent as
     * 0.
     */
    private int pageNum;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBusinessTypeEnum(int businessTypeEnum) {
        this.businessTypeEnum = businessTypeEnum;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
