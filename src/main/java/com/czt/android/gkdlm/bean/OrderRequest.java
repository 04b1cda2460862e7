/*
 * Collects order-placement inputs through setters; only the coupon id can be read back, and the
 * other fields are write-only within this class.
 */
package com.czt.android.gkdlm.bean;

public class OrderRequest {

    /**
     * Boxed, so an unset coupon stays null, unlike the int fields below, which read 0 when never
     * set.
     */
    private Integer couponId;
    private String deliverWay;
    private OrdersReceiptInfo ordersReceiptInfo;
    private int prodGuid;
    private int quantity;
    private int userId;
    private int prodVerId;
    private String userRemark;

    public Integer getCouponId() {
        return couponId;
    }

    /**
     * Accepts null, which leaves the coupon unset.
     */
    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public void setOrdersReceiptInfo(OrdersReceiptInfo ordersReceiptInfo) {
        this.ordersReceiptInfo = ordersReceiptInfo;
    }

    public void setProdGuid(int prodGuid) {
        this.prodGuid = prodGuid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProdVerId(int prodVerId) {
        this.prodVerId = prodVerId;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
