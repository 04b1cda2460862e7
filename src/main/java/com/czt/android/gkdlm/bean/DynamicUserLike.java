/*
 * Serializable record of one like, holding the liking user's int id and avatar; both can be
 * changed.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class DynamicUserLike implements Serializable {

    private String avatar;
    /**
     * userId is a primitive int and reads as 0 until it is set.
     */
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
