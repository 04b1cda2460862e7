/*
 * Serializable share payload whose content, title, h5Url and image url each have a getter and a
 * setter.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class DynamicShareBean implements Serializable {

    private String content;
    private String title;
    /**
     * h5Url is stored exactly as given; nothing in this class checks its form.
     */
    private String h5Url;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
