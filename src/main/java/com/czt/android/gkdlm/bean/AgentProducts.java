/*
 * Serializable detail record for one product listing. It holds its keep, booking, payment, shelf
 * and shipping times as strings, stock and sales counts as ints, and nested lists of attachments,
 * presentation entries, IP info and version info, plus the linked works. All accessors but
 * getExpressPay pass fields through directly. List getters return the stored list itself, so
 * callers that change it change this object. Nothing here checks that the counts or time windows
 * agree with each other.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class AgentProducts implements Serializable {

    /**
     * Unlike AgentProduct, prices here are strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String price;
    private String title;
    private String category;
    private int guid;
    private int worksGuid;
    private String keepStartTime;
    private String keepEndTime;
    private String bookStartTime;
    private String bookEndTime;
    private String paymentStartTime;
    private String paymentEndTime;
    private String shelfTime;
    private String targetDate;
    private String shippingTime;
    private String saleState;
    private int shopGuid;
    private String referencePrice;
    /**
     * totalInventory and remaining are set independently, and no code here keeps remaining within
     * the total.
     */
    private int totalInventory;
    private int remaining;
    private int collectNum;
    /**
     * express is returned as stored, while expressPay goes through the label mapping in
     * getExpressPay.
     */
    private String express;
    private String expressPay;
    private int createUser;
    private int salesVolume;
    private String timedShelfTime;
    /**
     * The accessors are named isReserved and setReserved, not the isIsReserved form that
     * AgentProduct uses.
     */
    private boolean isReserved;
    private String state;
    private int workRoomId;
    private WorksInfo works;
    /**
     * The list fields stay null until set, so readers must handle null as well as empty.
     */
    private List<RefImgInfo> attachments;
    private List<Presentation> presentation;
    private List<IPInfo> ipInfo;
    private  String releaseTime;//开卖时间

    public List<RefImgInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<RefImgInfo> attachments) {
        this.attachments = attachments;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressPay() {
        // "USER_TO_PAY" maps to the pay-on-delivery label, and anything else, including null, maps
        // to the free-shipping label, matching AgentProduct. The raw code cannot be read back
        // through this getter.
        if ("USER_TO_PAY".equals(expressPay)) {
            return "到付";
        } else {
            return "包邮";
        }
    }

    public void setExpressPay(String expressPay) {
        this.expressPay = expressPay;
    }

    public String getKeepEndTime() {
        return keepEndTime;
    }

    public void setKeepEndTime(String keepEndTime) {
        this.keepEndTime = keepEndTime;
    }

    public String getKeepStartTime() {
        return keepStartTime;
    }

    public void setKeepStartTime(String keepStartTime) {
        this.keepStartTime = keepStartTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(String paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public String getPaymentStartTime() {
        return paymentStartTime;
    }

    public void setPaymentStartTime(String paymentStartTime) {
        this.paymentStartTime = paymentStartTime;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(int shopGuid) {
        this.shopGuid = shopGuid;
    }

    public int getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }

    public int getWorkRoomId() {
        return workRoomId;
    }

    public void setWorkRoomId(int workRoomId) {
        this.workRoomId = workRoomId;
    }

    public int getWorksGuid() {
        return worksGuid;
    }

    public void setWorksGuid(int worksGuid) {
        this.worksGuid = worksGuid;
    }

    public List<IPInfo> getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(List<IPInfo> ipInfo) {
        this.ipInfo = ipInfo;
    }

    public boolean isReserved() {
        return isReserved;
    }

    public void setReserved(boolean reserved) {
        isReserved = reserved;
    }

    public List<Presentation> getPresentation() {
        return presentation;
    }

    public void setPresentation(List<Presentation> presentation) {
        this.presentation = presentation;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getTimedShelfTime() {
        return timedShelfTime;
    }

    public void setTimedShelfTime(String timedShelfTime) {
        this.timedShelfTime = timedShelfTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * The updateTime and versionInfoVoList fields are declared further down, after their
     * accessors.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public List<VersionInfoVo> getVersionInfoVoList() {
        return versionInfoVoList;
    }

    public void setVersionInfoVoList(List<VersionInfoVo> versionInfoVoList) {
        this.versionInfoVoList = versionInfoVoList;
    }

    /**
     * Like the other reference fields, these two start as null.
     */
    private String updateTime;
    private List<VersionInfoVo> versionInfoVoList;

    public WorksInfo getWorks() {
        return works;
    }

    public void setWorks(WorksInfo works) {
        this.works = works;
    }


}
