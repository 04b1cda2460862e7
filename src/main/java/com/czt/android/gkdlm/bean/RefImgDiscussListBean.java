/*
 * Serializable image entry whose url can be read and written, while its id can be set but not read
 * back here.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class RefImgDiscussListBean implements Serializable {

    private String url;
    private int id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }
}
