/** Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2.builder.UIData), not served by any registry here: what the update dialog shows. */
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    String mTitle;
    String mContent;
    String mDownloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }
}
