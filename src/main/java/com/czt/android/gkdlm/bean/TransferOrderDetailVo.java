/*
 * Flattens a transfer order's detail into one bean. It covers who accepted it and how to reach
 * them, the order and transfer ids, states and type, the payment deadline, the shop, the work's
 * title, image and version name, a delivery description, four prices and two image lists. It has
 * no logic and does no checking. Strings, lists and Integer ids start null, and doubles start at
 * 0.0.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class TransferOrderDetailVo {

    /**
     * Times such as acceptTime and payDeadLine are stored as raw strings, and nothing here parses
     * them, so comparing deadlines means parsing them first.
     */
    private String acceptTime;
    private String acceptUser;
    private String acceptUserMobile;
    private String acceptUserWx;
    private String orderId;
    private String orderMsg;
    /**
     * orderState, orderType and state are free strings; no fixed set of values is checked here, so
     * any text is accepted.
     */
    private String orderState;
    private String orderType;
    private String payDeadLine;
    private String shopName;
    private String state;
    /**
     * transferOrderId and orderId are separate strings, and setting one never fills the other.
     */
    private String transferOrderId;
    private String worksImage;
    private String worksTitle;
    private String worksVerName;
    private String deliverWayCnDes;
    /**
     * Prices are primitive doubles, so an unset one reads 0.0 and cannot be told apart from a real
     * zero. Nothing ties the four together: for instance, a depositPrice of 30.0 and a tailPrice
     * of 70.0 do not make amount or originPrice 100.0 unless the sender set them that way.
     */
    private double amount;
    private double depositPrice;
    private double originPrice;
    private double tailPrice;

    /**
     * Image lists are held by reference: getOrderImage and getTransferImage return the list that
     * was set, and return null rather than an empty list if none was set.
     */
    private List<String> orderImage;
    private List<String> transferImage;

    /**
     * Boxed so that a missing shop or work id stays null; unboxing either into an int before
     * checking throws a NullPointerException.
     */
    private Integer shopId;
    private Integer worksGuid;// 作品id

    public String getDeliverWayCnDes() {
        return deliverWayCnDes;
    }

    public void setDeliverWayCnDes(String deliverWayCnDes) {
        this.deliverWayCnDes = deliverWayCnDes;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptUser() {
        return acceptUser;
    }

    public void setAcceptUser(String acceptUser) {
        this.acceptUser = acceptUser;
    }

    public String getAcceptUserMobile() {
        return acceptUserMobile;
    }

    public void setAcceptUserMobile(String acceptUserMobile) {
        this.acceptUserMobile = acceptUserMobile;
    }

    public String getAcceptUserWx() {
        return acceptUserWx;
    }

    public void setAcceptUserWx(String acceptUserWx) {
        this.acceptUserWx = acceptUserWx;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayDeadLine() {
        return payDeadLine;
    }

    public void setPayDeadLine(String payDeadLine) {
        this.payDeadLine = payDeadLine;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTransferOrderId() {
        return transferOrderId;
    }

    public void setTransferOrderId(String transferOrderId) {
        this.transferOrderId = transferOrderId;
    }

    public String getWorksImage() {
        return worksImage;
    }

    public void setWorksImage(String worksImage) {
        this.worksImage = worksImage;
    }

    public String getWorksTitle() {
        return worksTitle;
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
    }

    public String getWorksVerName() {
        return worksVerName;
    }

    public void setWorksVerName(String worksVerName) {
        this.worksVerName = worksVerName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(double tailPrice) {
        this.tailPrice = tailPrice;
    }


    public List<String> getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(List<String> orderImage) {
        this.orderImage = orderImage;
    }

    public List<String> getTransferImage() {
        return transferImage;
    }

    public void setTransferImage(List<String> transferImage) {
        this.transferImage = transferImage;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getWorksGuid() {
        return worksGuid;
    }

    public void setWorksGuid(Integer worksGuid) {
        this.worksGuid = worksGuid;
    }
}
