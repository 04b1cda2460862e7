/*
 * Serializable works search filter holding category codes, shop ids, ips, a state, a param string
 * and sort settings. Category codes, shop ids and state can be read back; ips, param, sort and
 * sortType are write-only here.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class SearchWorksVo implements Serializable {

    /**
     * List setters store the caller's reference, so edits to that list after setting also change
     * this filter.
     */
    private List<String> categoryCodes;
    private List<Integer> shopIds;
    private int state;
    private List<Integer> ips;
    private String param;
    private int sort;
    private int sortType;

    public List<String> getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(List<String> categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public List<Integer> getShopIds() {
        return shopIds;
    }

    public void setShopIds(List<Integer> shopIds) {
        this.shopIds = shopIds;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIps(List<Integer> ips) {
        this.ips = ips;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
