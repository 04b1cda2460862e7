/*
 * Holds one read-only address string, null until filled.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class OrderSelfmentionAddress implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }
}
