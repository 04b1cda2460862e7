package com.czt.android.gkdlm.bean;

public class AccountBalance {

    private int guid;
    private String totalAmount;
    private double withdrawalAmount;

    public int getGuid() {
        return guid;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }
}
