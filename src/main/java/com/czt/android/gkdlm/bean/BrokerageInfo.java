/*
 * Serializable holder for a brokerage record: an id, brokerage and subsidy amounts as doubles, an
 * isOpen flag kept as a string, and a versionId declared at the end. Accessors read and write the
 * fields directly.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class BrokerageInfo implements Serializable{
    private int id;
    private double brokerageAmount;
    private double subsidyAmount;
    /**
     * Kept as a string, and its values are not interpreted anywhere in this class.
     */
    private String isOpen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getBrokerageAmount() {
        return brokerageAmount;
    }

    public void setBrokerageAmount(double brokerageAmount) {
        this.brokerageAmount = brokerageAmount;
    }

    public double getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(double subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    /**
     * Declared after its accessors, and it reads as 0 until set.
     */
    private int versionId;
}
