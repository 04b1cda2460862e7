/*
 * Holds counts for one stage entry tied to a product guid: an each-number, remaining and sold
 * counts, plus an id, a version, a stage label and creation and update times. It implements
 * Serializable, follows the field sample in the class comment and holds no logic.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class StageInventorie implements Serializable{

    /**
     * createAt : string
     * eachNumber : 0
     * id : 0
     * prodGuid : 0
     * remaining : 0
     * saleNumber : 0
     * stage : string
     * updateAt : string
     * version : 0
     */

    private String createAt;
    /**
     * All numeric fields are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int eachNumber;
    private int id;
    private int prodGuid;
    /**
     * No setter checks its value, so remaining can be set below zero or above eachNumber.
     */
    private int remaining;
    private int saleNumber;
    private String stage;
    /**
     * createAt and updateAt stay as raw strings; nothing here parses or compares them.
     */
    private String updateAt;
    private int version;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getEachNumber() {
        return eachNumber;
    }

    public void setEachNumber(int eachNumber) {
        this.eachNumber = eachNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProdGuid() {
        return prodGuid;
    }

    public void setProdGuid(int prodGuid) {
        this.prodGuid = prodGuid;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
