/*
 * Read-only name and avatar pair; both stay null until filled.
 */
package com.czt.android.gkdlm.bean;

public class PrototyperBean {

    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
