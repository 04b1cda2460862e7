/*
 * Write-only pair of a refresh token and user id; no getter reads either value back.
 */
package com.czt.android.gkdlm.bean;

public class UserToken {

    private String refreshToken;
    private int userId;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
