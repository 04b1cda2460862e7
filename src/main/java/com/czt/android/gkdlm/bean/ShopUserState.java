/*
 * Pairs a user name with an online flag; the flag is a primitive, so it reads false until
 * setOnLine(true) is called.
 */
package com.czt.android.gkdlm.bean;

public class ShopUserState {

    private boolean onLine;
    private String userName;

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
