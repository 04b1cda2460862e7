/*
 * Groups four OverView summaries, one per push category named by its field: order, funds, official
 * announcements and news. Each is null until its setter is called.
 */
package com.czt.android.gkdlm.bean;

/**
 * ORDER订单ANNOUNCEMENT 官方公告NEWS消息FUNDS资金
 */


public class PushOverView {
    /**
     * Field and accessor names are upper-case to match the category keys listed in the class
     * comment.
     */
    private OverView ORDER;
    private OverView FUNDS;
    /**
     * 官方公告
     */
    private OverView ANNOUNCEMENT;
    /**
     * 消息
     */
    private OverView NEWS;

    public OverView getORDER() {
        return ORDER;
    }

    public void setORDER(OverView ORDER) {
        this.ORDER = ORDER;
    }

    public OverView getFUNDS() {
        return FUNDS;
    }

    public void setFUNDS(OverView FUNDS) {
        this.FUNDS = FUNDS;
    }

    public OverView getANNOUNCEMENT() {
        return ANNOUNCEMENT;
    }

    public void setANNOUNCEMENT(OverView ANNOUNCEMENT) {
        this.ANNOUNCEMENT = ANNOUNCEMENT;
    }

    public OverView getNEWS() {
        return NEWS;
    }

    public void setNEWS(OverView NEWS) {
        this.NEWS = NEWS;
    }
}
