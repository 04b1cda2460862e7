/*
 * Bundles one order's details: product, coupon, shipment entries, order record, receipt info,
 * reimbursement status and kept items. Only the receipt info has a setter. Every other field can
 * be read but not set here, so it stays null until filled outside these methods.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class OrderInfo {

    private AgentProduct agentProduct;
    private Coupon coupon;
    private List<ExpressInfosBean> expressInfos;
    private OrderBean order;
    private OrdersReceiptInfo ordersReceiptInfo;
    private String reimbursementStatus;
    private List<UserKeep> userKeepsList;

    public AgentProduct getAgentProduct() {
        return agentProduct;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public List<ExpressInfosBean> getExpressInfos() {
        return expressInfos;
    }

    public OrderBean getOrder() {
        return order;
    }

    public OrdersReceiptInfo getOrdersReceiptInfo() {
        return ordersReceiptInfo;
    }

    /**
     * Replaces the stored receipt info by reference. Passing null clears it, and later calls to
     * getOrdersReceiptInfo then return null.
     */
    public void setOrdersReceiptInfo(OrdersReceiptInfo ordersReceiptInfo) {
        this.ordersReceiptInfo = ordersReceiptInfo;
    }

    public String getReimbursementStatus() {
        return reimbursementStatus;
    }

    public List<UserKeep> getUserKeepsList() {
        return userKeepsList;
    }

    /**
     * Static nested, so an instance holds no link to an OrderInfo and can be built on its own; its
     * four strings are read-only.
     */
    public static class ExpressInfosBean {
        private String expressNo;
        private String expressCompanyCode;
        private String expressCompany;
        private String newestTrackInfo;

        public String getExpressNo() {
            return expressNo;
        }

        public String getExpressCompanyCode() {
            return expressCompanyCode;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getNewestTrackInfo() {
            return newestTrackInfo;
        }
    }
}
