/*
 * Read-only result of creating a keep: a string id, a double amount and a product url.
 */
package com.czt.android.gkdlm.bean;

public class CreateKeepResponse {

    private String id;
    private double amount;
    private String prodUrl;

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getProdUrl() {
        return prodUrl;
    }
}
