/*
 * Describes one work linked to a dynamic: the product's id, URL, title, version, remark and
 * timestamps, the shop's id, name and logo, its category, business type and info type, and the
 * link's own ids. It is Serializable and only stores values through accessor pairs; nothing is
 * parsed or validated. In the header sample, the prodUrl path ends with the same number as guid,
 * but the code does not derive one from the other.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

/*
 * 关联作品中的作品对象
 */
public class DynamicWorksRef implements Serializable {

    /**
     * prodUrl : /shop/goods/details/7?type=offical
     * guid : 7
     * dynamicId : null
     * prodVerId : null
     * id : null
     */
    private String categoryCode;//品类code

    private String categoryName;//品类名称

    /**
     * Start and payment times are raw strings with no format check.
     */
    private String startTime;//开始时间

    private String paymentTime;//支付时间

    private String infoType;//goods商品，资讯类型原contentType: MDML ,SPOT

    private String shopLogo;//店铺图标

    private String businessType;//授权商业形态
    private String createAt;//创建时间
    private String prodUrl;//商品url
    /**
     * Primitive int, so an unset guid reads 0 rather than null; the header sample has it as 7.
     */
    private int guid;//商品id
    private String prodVerName;//商品版本名称
    private String remark;//商品备注
    /**
     * shopGuid is a String here, while DynamicWorksRefVo stores it as an Integer, so copying
     * between the two classes needs a conversion.
     */
    private String shopGuid;//店铺id
    private String shopName;//店铺名称
    private String title;//商品标题
    private String updateAt;//更新时间

    /**
     * The three link ids are boxed and may be null, as the header sample shows for all of them.
     */
    private Integer dynamicId;
    private Integer prodVerId;
    private Integer id;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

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

    /**
     * Returned as stored; the sample value is a relative path with a type query, not a full URL.
     */
    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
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

    public String getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(String shopGuid) {
        this.shopGuid = shopGuid;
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

    /**
     * Check for null before unboxing, since the sample leaves this id null.
     */
    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public Integer getProdVerId() {
        return prodVerId;
    }

    public void setProdVerId(Integer prodVerId) {
        this.prodVerId = prodVerId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
