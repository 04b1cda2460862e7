/*
 * Read-only extra data: avatar, image and user name strings, plus the int id of the related
 * dynamic.
 */
package com.czt.android.gkdlm.bean;

public class DynamicExtraData {

    private String avatar;
    private String img;
    private String userName;
    private int dynamicId;

    public String getAvatar() {
        return avatar;
    }

    public String getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }

    public int getDynamicId() {
        return dynamicId;
    }
}
