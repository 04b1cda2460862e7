/*
 * Reimbursement record with an amount, an audit note, two file urls and an order id. The amount is
 * a string, not a number, and nothing here parses or checks it. The audit note is read-only and
 * the order id is write-only here.
 */
package com.czt.android.gkdlm.bean;

public class Reimbursement {

    private String amount;
    private String auditNote;
    private String counterfoilUrl;
    private String invoiceUrl;
    private String orderId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public String getCounterfoilUrl() {
        return counterfoilUrl;
    }

    public void setCounterfoilUrl(String counterfoilUrl) {
        this.counterfoilUrl = counterfoilUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
