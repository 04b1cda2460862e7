/*
 * Write-only login parameter holding a token string and an int user id; neither field has a
 * getter.
 */
package com.czt.android.gkdlm.bean;

public class LoginParam {

    private String token;
    private int userId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
