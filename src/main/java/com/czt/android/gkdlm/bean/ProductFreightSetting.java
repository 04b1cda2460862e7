/*
 * Holds the values of a product's freight template as received and performs no fee calculation of
 * its own. id, guid and the two count fields are boxed Integers that read as null when absent,
 * while firstPrice and eachAddAmount are doubles that read as 0.0. Unboxing a null count into an
 * int throws NullPointerException.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class ProductFreightSetting implements Serializable{
    private Integer id;
    private Integer guid;
    private Integer firstNumber;
    private Integer eachAddNumber;
    private double firstPrice;
    private double eachAddAmount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGuid() {
        return guid;
    }

    public void setGuid(Integer guid) {
        this.guid = guid;
    }

    public Integer getFirstNumber() {
        return firstNumber;
    }

    public void setFirstNumber(Integer firstNumber) {
        this.firstNumber = firstNumber;
    }

    public Integer getEachAddNumber() {
        return eachAddNumber;
    }

    public void setEachAddNumber(Integer eachAddNumber) {
        this.eachAddNumber = eachAddNumber;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(double firstPrice) {
        this.firstPrice = firstPrice;
    }

    public double getEachAddAmount() {
        return eachAddAmount;
    }

    public void setEachAddAmount(double eachAddAmount) {
        this.eachAddAmount = eachAddAmount;
    }
}
