/*
 * Holds recipient contact and address fields plus order-side values such as coupon, delivery way,
 * remark and sub-order ids. Contact and address fields can be both read and set. The delivery way,
 * remark, sub-order list, user id, id and default flag have setters only, so nothing in this class
 * reads them back.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class OrdersReceiptInfo {

    /**
     * Boxed Integer, so null can mean no coupon where an int would read 0.
     */
    private Integer couponId;
    private String deliverWay;
    private String remark;
    private List<Integer> subOrderList;
    private String phone;
    private String name;
    private String province;
    private String city;
    private String region;
    private String street;
    private String detailAddress;
    private int userId;
    private int id;
    private boolean isDefault;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this object.
     */
    public void setSubOrderList(List<Integer> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets the default flag, which starts false when never set.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
