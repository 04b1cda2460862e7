/*
 * Describes one product shown in a dynamic: its state, title, sales, shipping and target dates,
 * time description, reference price, category code and name, and its linked IPs given both as
 * plain strings and as IPObj entries. It is Serializable and has only plain accessor pairs with no
 * logic, so values come back exactly as they were set.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicInfoVo implements Serializable {

    /**
     * prodState 商品状态
     * sales (D)销售额
     * shippingTime  发货时间
     * referencePrice (D)参考价格
     * refIPObj (List[...])关联IP对象
     * categoryCode (string): 品类
     * refIP (List[...]):关联IP
     * categoryName (string):品类名称
     * targetDate (string)目标时间
     * timeDes (string):时间描述
     * title(string): 商品标题
     */
    private Integer prodState;
    private String title;
    private Integer sales;
    private String shippingTime;
    /**
     * Primitive double, so an absent price reads 0.0, while the boxed fields read null.
     */
    private double referencePrice;
    /**
     * Linked IPs as objects; refIP below holds them as strings, and nothing in this class keeps
     * the two lists in step.
     */
    private List<IPObj> refIPObj;
    private String categoryCode;
    private String categoryName;
    private String targetDate;
    private String timeDes;
    private List<String> refIP;

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public List<IPObj> getRefIPObj() {
        return refIPObj;
    }

    public void setRefIPObj(List<IPObj> refIPObj) {
        this.refIPObj = refIPObj;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<String> getRefIP() {
        return refIP;
    }

    public void setRefIP(List<String> refIP) {
        this.refIP = refIP;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getTimeDes() {
        return timeDes;
    }

    public void setTimeDes(String timeDes) {
        this.timeDes = timeDes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The state is an Integer here but a String in CalendarListItemInfo, so a value cannot be
     * copied from one class to the other without conversion.
     */
    public Integer getProdState() {
        return prodState;
    }

    public void setProdState(Integer prodState) {
        this.prodState = prodState;
    }
}
