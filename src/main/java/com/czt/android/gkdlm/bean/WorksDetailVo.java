/*
 * Detail of one work. It holds title, main image, state, shipping time, collect, sales and discuss
 * counts, a hot score, presentation and attachment strings, info entries and related works. Only
 * openReminder, favorited and collectNum have setters, so these three can be updated in place
 * after loading. Every other field stays as first filled.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WorksDetailVo {

    private List<DynamicBaseInfo> infoList;
    private List<WorksBaseInfo> relateList;
    private String title;
    private String masterGraph;
    private boolean openReminder;
    /**
     * The setters are independent: flipping favorited does not change collectNum, so a caller
     * toggling it must set the new count separately.
     */
    private boolean favorited;
    private int collectNum;
    private int salesNum;
    private int discussNum;
    private String shippingTime;
    /**
     * prodState is a free string with no allowed values checked here.
     */
    private String prodState;
    private double hot;
    /**
     * presentation and attachments are returned without copying, so callers share the same list
     * objects with this detail.
     */
    private List<String> presentation;
    private List<String> attachments;

    public List<DynamicBaseInfo> getInfoList() {
        return infoList;
    }

    public List<WorksBaseInfo> getRelateList() {
        return relateList;
    }

    public String getProdState() {
        return prodState;
    }

    public String getTitle() {
        return title;
    }

    public String getMasterGraph() {
        return masterGraph;
    }

    public boolean isOpenReminder() {
        return openReminder;
    }

    public void setOpenReminder(boolean openReminder) {
        this.openReminder = openReminder;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public double getHot() {
        return hot;
    }

    public List<String> getPresentation() {
        return presentation;
    }

    public List<String> getAttachments() {
        return attachments;
    }
}
