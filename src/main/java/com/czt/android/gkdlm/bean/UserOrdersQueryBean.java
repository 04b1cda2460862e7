/*
 * Write-only query carrying one status filter, with no getter to read it back here.
 */
package com.czt.android.gkdlm.bean;

public class UserOrdersQueryBean {

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
