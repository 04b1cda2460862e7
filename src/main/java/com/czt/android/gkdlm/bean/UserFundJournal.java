package com.czt.android.gkdlm.bean;

public class UserFundJournal {

    private double changeAmount;
    private String createAt;
    private String des;
    private String payWay;

    public double getChangeAmount() {
        return changeAmount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDes() {
        return des;
    }

    public String getPayWay() {
        return payWay;
    }
}
