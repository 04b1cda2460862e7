/*
 * Response holder that groups order counters into three nested beans, one each for keep, order and
 * transfer counts. Each bean only stores ints and exposes getters and setters named after its
 * fields, underscores included. A counter that is never set reads as 0, and a group that is never
 * set is null.
 */
package com.czt.android.gkdlm.bean;

public class AgentSomeOrdersCntRes {

    private KeepCntBean keepCnt;
    private OrderCntBean orderCnt;
    private TransferOrderCntBean transferOrderCnt;

    public KeepCntBean getKeepCnt() {
        return keepCnt;
    }

    public void setKeepCnt(KeepCntBean keepCnt) {
        this.keepCnt = keepCnt;
    }

    public OrderCntBean getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(OrderCntBean orderCnt) {
        this.orderCnt = orderCnt;
    }

    public TransferOrderCntBean getTransferOrderCnt() {
        return transferOrderCnt;
    }

    public void setTransferOrderCnt(TransferOrderCntBean transferOrderCnt) {
        this.transferOrderCnt = transferOrderCnt;
    }

    /**
     * Counts split by keep outcome, plus an overall figure. No code here ties all to the sum of
     * the others.
     */
    public static class KeepCntBean {

        private int keep_SUCC;
        private int keeping;
        private int all;
        private int keep_FAIL;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getKeep_FAIL() {
            return keep_FAIL;
        }

        public void setKeep_FAIL(int keep_FAIL) {
            this.keep_FAIL = keep_FAIL;
        }

        public int getKeep_SUCC() {
            return keep_SUCC;
        }

        public void setKeep_SUCC(int keep_SUCC) {
            this.keep_SUCC = keep_SUCC;
        }

        public int getKeeping() {
            return keeping;
        }

        public void setKeeping(int keeping) {
            this.keeping = keeping;
        }
    }

    /**
     * Pending counts by stage, plus all and pengding_PAY_ALL. pengding_PAY_ALL is stored
     * separately from pending_PAY, and nothing here derives one from the other.
     */
    public static class OrderCntBean {

        private int pending_COMMENT;
        private int pending_RECEIPT;
        private int pending_NOTICE;
        private int pending_PAY;
        private int all;
        private int pengding_PAY_ALL;
        public int getPengding_PAY_ALL() {
            return pengding_PAY_ALL;
        }

        public void setPengding_PAY_ALL(int pengding_PAY_ALL) {
            this.pengding_PAY_ALL = pengding_PAY_ALL;
        }


        public int getPending_PAY() {
            return pending_PAY;
        }

        public void setPending_PAY(int pending_PAY) {
            this.pending_PAY = pending_PAY;
        }

        public int getPending_NOTICE() {
            return pending_NOTICE;
        }

        public void setPending_NOTICE(int pending_NOTICE) {
            this.pending_NOTICE = pending_NOTICE;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getPending_COMMENT() {
            return pending_COMMENT;
        }

        public void setPending_COMMENT(int pending_COMMENT) {
            this.pending_COMMENT = pending_COMMENT;
        }

        public int getPending_RECEIPT() {
            return pending_RECEIPT;
        }

        public void setPending_RECEIPT(int pending_RECEIPT) {
            this.pending_RECEIPT = pending_RECEIPT;
        }
    }

    /**
     * Two plain counters, buy and sell, with no total field.
     */
    public static class TransferOrderCntBean {

        private int sell;
        private int buy;

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public int getSell() {
            return sell;
        }

        public void setSell(int sell) {
            this.sell = sell;
        }
    }
}
