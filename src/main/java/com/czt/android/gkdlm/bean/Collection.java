/*
 * Read-only collected product: the price kept as a string, an int product id, and image, name,
 * tags and type strings.
 */
package com.czt.android.gkdlm.bean;

/**
 * The simple name is the same as java.util.Collection, so a file that imports both has to qualify
 * one of them.
 */
public class Collection {

    private String price;
    private int prodId;
    private String prodImgUrl;
    private String prodName;
    private String tags;
    private String type;

    public String getPrice() {
        return price;
    }

    public int getProdId() {
        return prodId;
    }

    public String getProdImgUrl() {
        return prodImgUrl;
    }

    public String getProdName() {
        return prodName;
    }

    public String getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }
}
