/*
 * Holds one search title, which can only be read through its getter.
 */
package com.czt.android.gkdlm.bean;

public class HotSearch {

    private String title;

    public String getTitle() {
        return title;
    }
}
