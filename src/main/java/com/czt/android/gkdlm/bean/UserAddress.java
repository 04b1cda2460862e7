/*
 * Serializable user address with recipient name and phone, province, city, region, street, detail
 * address, remark, a default flag and a ziTidian flag. Most fields can be both read and written;
 * id is read-only and userId is write-only here.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class UserAddress implements Serializable {

    private String city;
    private String detailAddress;
    /**
     * id has no setter, so it stays 0 unless filled outside this class.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private String region;
    private String remark;
    private String street;
    /**
     * Both flags start false and are independent of each other; nothing here ties isDefault on one
     * address to other addresses.
     */
    private boolean isDefault;
    private boolean ziTidian;
    private int userId;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Reads the isDefault flag; the method name repeats the field's is prefix.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isZiTidian() {
        return ziTidian;
    }

    public void setZiTidian(boolean ziTidian) {
        this.ziTidian = ziTidian;
    }

    /**
     * Write-only, because no getter in this class reads userId back.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
