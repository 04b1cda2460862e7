/*
 * Write-only query holding a single status filter; nothing in the class reads it back.
 */
package com.czt.android.gkdlm.bean;

public class UserKeepsQueryBean {

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
