/*
 * Holds the short form of a product used in lists: id, title, tag, reference price as text, images
 * and a collect count. Each accessor stores or returns its field unchanged.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约的产品信息
 */

public class ProdListInfo implements Serializable{

    /**
     * A boxed Integer, unlike the int guid below, so an absent count reads as null, and unboxing
     * it into an int while null throws NullPointerException.
     */
    private Integer collectNum;
    private List<RefImgInfo> attachments;
    private int guid;
    private String referencePrice;
    private String tag;
    private String title;

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public List<RefImgInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<RefImgInfo> attachments) {
        this.attachments = attachments;
    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
