/*
 * List of image URLs plus an index into it; the class itself does not check that the index lies
 * within the list.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WebViewToMePicBean {

    private List<String> imgUrls;
    private int index;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public int getIndex() {
        return index;
    }
}
