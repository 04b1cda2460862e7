/*
 * Write-only payment request with a password, a list of ids and a type string; setSoIds keeps the
 * caller's list reference.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class PayRequest {

    private String password;
    private List<String> soIds;
    private String soType;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSoIds(List<String> soIds) {
        this.soIds = soIds;
    }

    public void setSoType(String soType) {
        this.soType = soType;
    }
}
