package com.czt.android.gkdlm.bean;

public class MySearch {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
