/*
 * Search query with text, stage, ip and workRoom id lists, a reserved flag, a shop id, paging
 * values and sort settings; only stage can be read back here.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class SearchVo {

    private String stage;
    private String content;
    private List<Integer> ip;
    /**
     * Paging values are ints that read 0 when never set, so skipping setPageSize leaves the page
     * size at 0.
     */
    private int pageNum;
    private int pageSize;
    private boolean reserved;
    private int shopGuid;
    private String sortField;
    private String sortWay;
    private List<Integer> workRoom;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference, as setWorkRoom also does.
     */
    public void setIp(List<Integer> ip) {
        this.ip = ip;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setShopGuid(int shopGuid) {
        this.shopGuid = shopGuid;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortWay(String sortWay) {
        this.sortWay = sortWay;
    }

    public void setWorkRoom(List<Integer> workRoom) {
        this.workRoom = workRoom;
    }
}
