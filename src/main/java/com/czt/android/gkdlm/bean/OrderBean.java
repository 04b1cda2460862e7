/*
 * Holds one order as a mutable, serializable record. It carries ids, quantities, price and amount
 * fields, status strings and timestamps kept as text. It also carries delivery options, a list of
 * sub-orders and an optional self-pickup address. Every accessor passes its field through
 * unchanged except getExpressPay, which turns the stored code into a display label. Primitive
 * fields read as 0, 0.0 or false until set, while the boxed Integer and Double fields read as
 * null, so for them an absent value can be told apart from zero.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单类
 */

public class OrderBean implements Serializable{
    /**
     * The order id is text while userId, prodGuid and prodVerId are ints, so a missing order id
     * reads as null but a missing product id reads as 0.
     */
    private String orderId;
    private int orderType;
    private int userId;
    private int prodGuid;
    private int prodVerId;
    private int quantity;
    /**
     * Money values here are doubles, and nothing in this class sums them or checks that
     * fullAmount, goodsAmount, totalFreight and the to-pay amounts agree with one another.
     */
    private double fullAmount;
    private double prodPrice;
    private double keepPrice;
    /**
     * Unlike the other prices this is a boxed Double, so it stays null until set; assigning
     * getDepositPrice() to a double while it is null throws NullPointerException.
     */
    private Double depositPrice;
    private double tailPrice;
    private String status;
    private String webStatus;
    /**
     * Times and deadlines in this class are Strings that are never parsed here, so any ordering or
     * comparison of them depends on the text as supplied.
     */
    private String orderTime;
    private String createAt;
    private String updateAt;
    private String remark;
    private String errFlg;
    private String shopName;
    private String shipTime;
    private String title;
    private String prodVerName;
    private String prodUrl;
    private String transferFlg;
    private double refund;
    private double newProdPrice;
    private double paymentAmount;
    /**
     * The list reference is stored and returned as is, so changes a caller makes to the returned
     * list show up in this order; it is null until set.
     */
    private List<SubOrder> subOrders;
    private double goodsAmount;
    private double totalFreight;
    private double toPayAmount;
    private double toPayTailAmount;
    private String signDeadLine;
    private String payDeadLine;
    /**
     * Holds the raw shipping-payment code as set; no accessor returns this raw value, only the
     * label produced by getExpressPay.
     */
    private String expressPay;
    private String deliverWay;
    private String userRemark;
    private int shopGuid;
    private boolean taobaoTransfer;
    private String deliverWayCnDes; //配送方式
    private String expressWayCn; //快递方式
    /**
     * Null unless set, and not tied to deliverWay by anything here, so an address can be present
     * whatever delivery mode is stored.
     */
    private OrderSelfmentionAddress selfmentionAddress;
    //是否有更新版本
    private Integer worksGuid;//最新版本guid
    private Integer worksVerId;//最新版本id
    /**
     * Boxed like realFullAmount below, so both read as null when absent rather than 0, and
     * unboxing either while null throws NullPointerException.
     */
    private Double discount;
    private Double realFullAmount;

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getRealFullAmount() {
        return realFullAmount;
    }

    public void setRealFullAmount(Double realFullAmount) {
        this.realFullAmount = realFullAmount;
    }

    public Integer getWorksGuid() {
        return worksGuid;
    }

    public void setWorksGuid(Integer worksGuid) {
        this.worksGuid = worksGuid;
    }

    public Integer getWorksVerId() {
        return worksVerId;
    }

    public void setWorksVerId(Integer worksVerId) {
        this.worksVerId = worksVerId;
    }

    public boolean isTaobaoTransfer() {
        return taobaoTransfer;
    }

    public void setTaobaoTransfer(boolean taobaoTransfer) {
        this.taobaoTransfer = taobaoTransfer;
    }

    public double getToPayTailAmount() {
        return toPayTailAmount;
    }

    public void setToPayTailAmount(double toPayTailAmount) {
        this.toPayTailAmount = toPayTailAmount;
    }

    public String getPayDeadLine() {
        return payDeadLine;
    }

    public void setPayDeadLine(String payDeadLine) {
        this.payDeadLine = payDeadLine;
    }

    public String getDeliverWayCnDes() {
        return deliverWayCnDes;
    }

    public void setDeliverWayCnDes(String deliverWayCnDes) {
        this.deliverWayCnDes = deliverWayCnDes;
    }

    public String getExpressWayCn() {
        return expressWayCn;
    }

    public void setExpressWayCn(String expressWayCn) {
        this.expressWayCn = expressWayCn;
    }

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public OrderSelfmentionAddress getSelfmentionAddress() {
        return selfmentionAddress;
    }

    public void setSelfmentionAddress(OrderSelfmentionAddress selfmentionAddress) {
        this.selfmentionAddress = selfmentionAddress;
    }

    public String getDeliverWay() {
        return deliverWay;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public double getNewProdPrice() {
        return newProdPrice;
    }

    public void setNewProdPrice(double newProdPrice) {
        this.newProdPrice = newProdPrice;
    }

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }

    /**
     * Maps the stored code to a label with an exact, case-sensitive match: only USER_TO_PAY gives
     * 到付, and every other value, null or an unknown code included, falls back to 包邮. For example,
     * USER_TO_PAY returns 到付 while user_to_pay returns 包邮.
     */
    public String getExpressPay() {
        String pay = "包邮";
        // Calling equals on the literal rather than on the field means a null expressPay just
        // fails the match instead of throwing.
        if("USER_TO_PAY".equals(expressPay)){
            pay = "到付";
        }
        return pay;
    }

    /**
     * Stores the raw code unchanged, and the mapping happens only on read. Storing the label 到付
     * here would therefore read back as 包邮, because it does not equal USER_TO_PAY.
     */
    public void setExpressPay(String expressPay) {
        this.expressPay = expressPay;
    }

    public String getSignDeadLine() {
        return signDeadLine;
    }

    public void setSignDeadLine(String signDeadLine) {
        this.signDeadLine = signDeadLine;
    }

    public int getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(int shopGuid) {
        this.shopGuid = shopGuid;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public double getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(double toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public void setProdVerName(String prodVerName) {
        this.prodVerName = prodVerName;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public String getTransferFlg() {
        return transferFlg;
    }

    public void setTransferFlg(String transferFlg) {
        this.transferFlg = transferFlg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProdGuid() {
        return prodGuid;
    }

    public void setProdGuid(int prodGuid) {
        this.prodGuid = prodGuid;
    }

    public int getProdVerId() {
        return prodVerId;
    }

    public void setProdVerId(int prodVerId) {
        this.prodVerId = prodVerId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWebStatus() {
        return webStatus;
    }

    public void setWebStatus(String webStatus) {
        this.webStatus = webStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getErrFlg() {
        return errFlg;
    }

    public void setErrFlg(String errFlg) {
        this.errFlg = errFlg;
    }

    public double getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(double prodPrice) {
        this.prodPrice = prodPrice;
    }

    public double getKeepPrice() {
        return keepPrice;
    }

    public void setKeepPrice(double keepPrice) {
        this.keepPrice = keepPrice;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    /**
     * Takes a primitive double and autoboxes it, so a null can never be stored through this
     * setter; a null deposit only appears when the field was never set.
     */
    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public double getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(double tailPrice) {
        this.tailPrice = tailPrice;
    }

    public List<SubOrder> getSubOrders() {
        return subOrders;
    }

    public void setSubOrders(List<SubOrder> subOrders) {
        this.subOrders = subOrders;
    }

}
