/*
 * Search options with a sort type, a knife flag, a param string and a sort value; only sortType
 * and knife can be read back, while param and sort are write-only here.
 */
package com.czt.android.gkdlm.bean;

public class SearchTransferOrderVo {

    private int sortType;
    private boolean knife;
    private String param;
    private int sort;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isKnife() {
        return knife;
    }

    public void setKnife(boolean knife) {
        this.knife = knife;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
