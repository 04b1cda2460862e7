/*
 * Followable entry with a description, image, name and int objectId. focus is the only field with
 * a setter, so it is the one state that callers can change locally.
 */
package com.czt.android.gkdlm.bean;

public class Attention {

    private String desc;
    private String imgUrl;
    private String name;
    private boolean focus;
    private int objectId;

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getObjectId() {
        return objectId;
    }
}
