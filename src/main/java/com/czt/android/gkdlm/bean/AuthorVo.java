/*
 * Serializable author record. Only avatar can be changed after creation; the other four text
 * fields are read through getters.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing members changes that value.
 */
public class AuthorVo implements Serializable {

    private String avatar;
    private String name;
    private String title;
    private String type;
    private String platformName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPlatformName() {
        return platformName;
    }
}
