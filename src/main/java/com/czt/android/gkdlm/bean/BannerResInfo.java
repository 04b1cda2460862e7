/*
 * Banner entry with an image and a boxed Integer guid, which can be null where an int could not.
 */
package com.czt.android.gkdlm.bean;

public class BannerResInfo {

    private Integer guid;
    private String img;

    public Integer getGuid() {
        return guid;
    }

    public String getImg() {
        return img;
    }
}
