package com.czt.android.gkdlm.bean;

public class UserFavoriteVo {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
