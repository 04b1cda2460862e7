/*
 * Read-only record of a keep, holding when it was created, its payment details and an amount, all
 * exposed only through getters.
 */
package com.czt.android.gkdlm.bean;

public class UserKeep {

    private String createAt;
    private PayInfo payInfo;
    private double amount;

    public String getCreateAt() {
        return createAt;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public double getAmount() {
        return amount;
    }
}
