/*
 * Holds the same linked-work fields as DynamicWorksRef without the category, start time, payment
 * time and info-type fields, and with guid and shopGuid typed as Integer. It is Serializable with
 * accessor pairs only. The header sample shows a shop work whose prodUrl path ends with its guid
 * and whose shopLogo is empty.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class DynamicWorksRefVo implements Serializable {

    /**
     * businessType : show
     * dynamicId : 51
     * guid : 10
     * id : 84
     * prodUrl : /shop/detailed/10?type=shopwork
     * prodVerId : 4
     * shopGuid : 44
     * shopLogo :
     */

    private String businessType;
    private String createAt;
    /**
     * All ids here are boxed, so any of them reads null when unset, and unboxing a null one throws
     * NullPointerException.
     */
    private Integer dynamicId;
    private Integer guid;
    private Integer id;
    private String prodUrl;
    private Integer prodVerId;
    private String prodVerName;
    private String remark;
    /**
     * Integer here but String in DynamicWorksRef, so moving a value between the two classes needs
     * a parse or a toString.
     */
    private Integer shopGuid;
    /**
     * May be an empty string, as in the sample, so checking for null alone does not catch a
     * missing logo.
     */
    private String shopLogo;
    private String shopName;
    private String title;
    private String updateAt;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public void setProdVerName(String prodVerName) {
        this.prodVerName = prodVerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Returns the boxed id as stored, so null is possible, unlike DynamicWorksRef.getGuid, which
     * returns 0.
     */
    public Integer getGuid() {
        return guid;
    }

    public void setGuid(Integer guid) {
        this.guid = guid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProdVerId() {
        return prodVerId;
    }

    public void setProdVerId(Integer prodVerId) {
        this.prodVerId = prodVerId;
    }

    public Integer getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(Integer shopGuid) {
        this.shopGuid = shopGuid;
    }
}
