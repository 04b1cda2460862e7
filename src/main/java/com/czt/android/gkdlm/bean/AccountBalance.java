/*
 * Read-only account totals: an int guid, a total amount and a withdrawal amount, each exposed only
 * through a getter.
 */
package com.czt.android.gkdlm.bean;

public class AccountBalance {

    private int guid;
    private double totalAmount;
    private double withdrawalAmount;

    public int getGuid() {
        return guid;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }
}
