/*
 * Holds one product entry of the official calendar: its ids, title, price, counters, and the
 * start, final-payment, target, shipping and creation times, plus flags for favourite, sold-out
 * and auto-dynamic, its category list, agent products and workroom. It is a plain holder with one
 * getter and setter pair per field and no logic. No value is checked or converted: times stay as
 * the strings they were set to, and lists are stored and returned by the same reference.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

/*
 * 官方日历item
 */
public class CalendarListItemInfo {
    /**
     * The getter returns the stored list itself, so changes made to the returned list are seen
     * through this item too; it stays null until set.
     */
    private List<CategoryInfos> categoryInfos;

    /**
     * Primitive flag, so it reads false until set; its accessors are named isFavorited and
     * setFavorited, following the boolean pattern rather than the field name.
     */
    private boolean isFavorited;//是否收藏

    private String prodState;//商品状态
    /**
     * The ids and counters are boxed Integer values, so each reads null rather than 0 when never
     * set, and unboxing one into an int then throws NullPointerException.
     */
    private Integer guid;//guid 商品id
    private Integer createId;//createId 授权工作室id
    private Integer collectNum;//collectNum 收藏量
    private Integer sales;//sales 销售额

    private String title;//title 商品标题
    private String expressPay;
    /**
     * All date and time values in this class are kept as raw strings; nothing here parses them or
     * checks their format, so code that compares or displays them has to parse them itself.
     */
    private String targetDate;//targetDate 目标时间
    private String shippingTime;//shippingTime 发货时间
    private String createAt;//createAt 创建时间

    private String masterGraph;//masterGraph 商品主图url
    private String startTime;//startTime 开始时间
    private String paymentTime;//paymentTime 尾款支付开始时间

    /**
     * Primitive double, so an unset price reads 0.0 and cannot be told apart from a price that
     * really is zero.
     */
    private double referencePrice;//referencePrice 参考价格
    private List<String> agentProducts;//agentProducts 代理产品

    /**
     * Nested workroom object, held by reference and null until set.
     */
    private WorkRoom workRoom;

    private boolean autoCreateDynamic;

    /**
     * Primitive flag that reads false until set, like autoCreateDynamic above.
     */
    private boolean sellOut;

    public List<CategoryInfos> getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(List<CategoryInfos> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public String getProdState() {
        return prodState;
    }

    public void setProdState(String prodState) {
        this.prodState = prodState;
    }

    public Integer getGuid() {
        return guid;
    }

    public void setGuid(Integer guid) {
        this.guid = guid;
    }

    public Integer getCreateId() {
        return createId;
    }

    public void setCreateId(Integer createId) {
        this.createId = createId;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExpressPay() {
        return expressPay;
    }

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

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getMasterGraph() {
        return masterGraph;
    }

    public void setMasterGraph(String masterGraph) {
        this.masterGraph = masterGraph;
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

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public List<String> getAgentProducts() {
        return agentProducts;
    }

    public void setAgentProducts(List<String> agentProducts) {
        this.agentProducts = agentProducts;
    }

    public WorkRoom getWorkRoom() {
        return workRoom;
    }

    public void setWorkRoom(WorkRoom workRoom) {
        this.workRoom = workRoom;
    }

    public boolean isAutoCreateDynamic() {
        return autoCreateDynamic;
    }

    public void setAutoCreateDynamic(boolean autoCreateDynamic) {
        this.autoCreateDynamic = autoCreateDynamic;
    }

    public boolean isSellOut() {
        return sellOut;
    }

    public void setSellOut(boolean sellOut) {
        this.sellOut = sellOut;
    }
}
