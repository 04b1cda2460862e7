/*
 * Login credentials holding an access token, a refresh token and a user id, readable only through
 * getters. BaseData writes this as JSON and treats an empty token as logged out.
 */
package com.czt.android.gkdlm.common;

import java.io.Serializable;

/**
 * 登录返回的用户凭证, 保存在 SharedPreferences 中
 */
public class UserData implements Serializable {

    private String token;
    private String refreshToken;
    /**
     * Primitive int, so it reads as 0 when the stored JSON has no user id.
     */
    private int userId;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getUserId() {
        return userId;
    }
}
