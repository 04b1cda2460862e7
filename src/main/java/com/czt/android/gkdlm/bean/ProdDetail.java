/*
 * Holds the full description of one product as a mutable, serializable record. It carries ids,
 * nested shop, work-room and series objects, image and presentation lists, and sale, booking,
 * deposit and payment windows kept as text. It also carries delivery options and a freight
 * template. Each accessor returns or stores its field directly except getExpressPay, which maps
 * the stored shipping-payment code to a display label. The reservation flag is reached through two
 * accessor pairs that share one field, and the counters are primitive ints that read as 0 when
 * never set.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详情
 */
public class ProdDetail implements Serializable{
    /**
     * guid, shopGuid, worksGuid and workRoomId are primitive ints, so a missing id reads as 0 and
     * cannot be told apart from a real id of 0.
     */
    private int guid;
    private String category;
    private int shopGuid;
    /**
     * Both the shop object and shopGuid are kept, as are workRoom and workRoomId. Their setters
     * are independent, so nothing here keeps an id in step with its object.
     */
    private Shop shop;
    private int workRoomId;
    private int worksGuid;
    private WorkRoom workRoom;
    private WorksSeries worksSeries;
    private String title;
    /**
     * List fields are stored and returned by reference and stay null until set, so iterating one
     * that was never set throws NullPointerException.
     */
    private List<RefImgInfo> attachments;//产品图片
    private String state;//状态
    private String saleState;//是否发售状态
    /**
     * Backs two accessor pairs, isReserved/setReserved and isIsReserved/setIsReserved, which read
     * and write this one field, so a value set through either pair is seen through both.
     */
    private boolean isReserved;//是否开启预约
    private String releaseTime;//发售时间
    /**
     * The time-window fields are plain Strings; this class never parses them, checks that a start
     * falls before its end, or checks that a value is a date at all.
     */
    private String keepStartTime;//(String：定金交易开始 时间)
    private String keepEndTime;//(String：定金交易结束 时间)
    /**
     * The reference price is text rather than a number, so it must be parsed before any
     * arithmetic; it is returned exactly as stored.
     */
    private String referencePrice;//参考价
    private String paymentStartTime;//尾款支付开始时间
    private String paymentEndTime;//尾款支付结束时间
    private String pack;//包装
    private String configuration;
    private String shippingTime;//(String:发货日期)
    private String shelfTime;//上架时间
    private String targetDate;//目标日期
    private String timedShelfTime;//定时上架时间
    private String express;
    /**
     * Raw shipping-payment code; only getExpressPay reads it, and that getter returns a label
     * rather than this value.
     */
    private String expressPay;
    private String remark;//产品详情
    private List<IPInfo> ipInfo;
    private List<Prototypers> prototypers;
    private String installationVideo;
    private List<Presentation> presentation;//产品展示
    /**
     * These counters are ints that default to 0 when unset. ProdListInfo keeps its collectNum as a
     * boxed Integer instead, so a missing count reads as 0 here but as null there.
     */
    private int salesVolume;//销量
    private int collectNum;//收藏量
    private int totalInventory;//总库存
    private String bookStartTime;
    private String bookEndTime;
    private String applateShareUrl; //分享链接地址
    private List<String> expressList; //快递方式
    private List<String> deliverWayValue; //配送方式
    private String deliverRegion; //配送区域
    /**
     * Freight template, null until set; this class only carries it and computes no fee from it.
     */
    private ProductFreightSetting productFreightSetting;//产品运费模板
    private String selfMentionAddress;//自提地址
    private List<VersionInfoVoListBean> versionInfoVoList;



    public List<String> getDeliverWayValue() {
        return deliverWayValue;
    }

    public void setDeliverWayValue(List<String> deliverWayValue) {
        this.deliverWayValue = deliverWayValue;
    }

    public String getDeliverRegion() {
        return deliverRegion;
    }

    public void setDeliverRegion(String deliverRegion) {
        this.deliverRegion = deliverRegion;
    }

    public String getSelfMentionAddress() {
        return selfMentionAddress;
    }

    public void setSelfMentionAddress(String selfMentionAddress) {
        this.selfMentionAddress = selfMentionAddress;
    }

    public ProductFreightSetting getProductFreightSetting() {
        return productFreightSetting;
    }

    public void setProductFreightSetting(ProductFreightSetting productFreightSetting) {
        this.productFreightSetting = productFreightSetting;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Prototypers> getPrototypers() {
        return prototypers;
    }

    public void setPrototypers(List<Prototypers> prototypers) {
        this.prototypers = prototypers;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public WorksSeries getWorksSeries() {
        return worksSeries;
    }

    public void setWorksSeries(WorksSeries worksSeries) {
        this.worksSeries = worksSeries;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getApplateShareUrl() {
        return applateShareUrl;
    }

    public void setApplateShareUrl(String applateShareUrl) {
        this.applateShareUrl = applateShareUrl;
    }

    public List<String> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<String> expressList) {
        this.expressList = expressList;
    }

    public String getInstallationVideo() {
        return installationVideo;
    }

    public void setInstallationVideo(String installationVideo) {
        this.installationVideo = installationVideo;
    }

    public List<IPInfo> getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(List<IPInfo> ipInfo) {
        this.ipInfo = ipInfo;
    }

    public List<Presentation> getPresentation() {
        return presentation;
    }

    public void setPresentation(List<Presentation> presentation) {
        this.presentation = presentation;
    }

    public WorkRoom getWorkRoom() {
        return workRoom;
    }

    public void setWorkRoom(WorkRoom workRoom) {
        this.workRoom = workRoom;
    }

    /**
     * Reads the same field as isIsReserved, so the flag is exposed under both the reserved and
     * isReserved bean property names.
     */
    public boolean isReserved() {
        return isReserved;
    }

    public void setReserved(boolean reserved) {
        isReserved = reserved;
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

    public int getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(int shopGuid) {
        this.shopGuid = shopGuid;
    }

    public int getWorksGuid() {
        return worksGuid;
    }

    public void setWorksGuid(int worksGuid) {
        this.worksGuid = worksGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWorkRoomId() {
        return workRoomId;
    }

    public void setWorkRoomId(int workRoomId) {
        this.workRoomId = workRoomId;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    /**
     * Maps the stored code with exact, case-sensitive matches: USER_TO_PAY gives 到付, ORDER_TO_PAY
     * gives 寄付, and anything else, null included, gives 包邮. OrderBean's getter of the same name
     * has no ORDER_TO_PAY branch, so that code reads as 寄付 on a product but as 包邮 on an order.
     */
    public String getExpressPay() {
        // This local shadows the field of the same name, which is why the checks below go through
        // this.expressPay; without the this. they would test the local default instead.
        String expressPay = "包邮";
        if("USER_TO_PAY".equals(this.expressPay)){
            expressPay = "到付";
        }else if("ORDER_TO_PAY".equals(this.expressPay)){
            expressPay = "寄付";
        }
        return expressPay;
    }

    /**
     * Stores the raw code unchanged; storing a label such as 寄付 here would read back as 包邮, since
     * only the codes are matched.
     */
    public void setExpressPay(String expressPay) {
        this.expressPay = expressPay;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public boolean isIsReserved() {
        return isReserved;
    }

    /**
     * Writes the same field as setReserved, so whichever of the two setters runs last decides the
     * stored value.
     */
    public void setIsReserved(boolean reserved) {
        isReserved = reserved;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getKeepStartTime() {
        return keepStartTime;
    }

    public void setKeepStartTime(String keepStartTime) {
        this.keepStartTime = keepStartTime;
    }

    public String getKeepEndTime() {
        return keepEndTime;
    }

    public void setKeepEndTime(String keepEndTime) {
        this.keepEndTime = keepEndTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getPaymentStartTime() {
        return paymentStartTime;
    }

    public void setPaymentStartTime(String paymentStartTime) {
        this.paymentStartTime = paymentStartTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(String paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public String getTimedShelfTime() {
        return timedShelfTime;
    }

    public void setTimedShelfTime(String timedShelfTime) {
        this.timedShelfTime = timedShelfTime;
    }

    public String getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }

    public List<VersionInfoVoListBean> getVersionInfoVoList() {
        return versionInfoVoList;
    }

    public void setVersionInfoVoList(List<VersionInfoVoListBean> versionInfoVoList) {
        this.versionInfoVoList = versionInfoVoList;
    }
}
