/*
 * Serializable holder for one read-only image url.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class RefImgInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
