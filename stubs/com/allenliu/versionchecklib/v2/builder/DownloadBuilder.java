/** Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2.builder.DownloadBuilder), not served by any registry here: downloads nothing. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;

public class DownloadBuilder {

    private final UIData mUIData;
    private boolean mSilentDownload;

    public DownloadBuilder(UIData uiData) {
        mUIData = uiData;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        mSilentDownload = silentDownload;
        return this;
    }

    /** Shows nothing when silent; otherwise a plain dialog with the title and content. */
    public void executeMission(Context context) {
        if (mSilentDownload || mUIData == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(mUIData.mTitle)
                .setMessage(mUIData.mContent)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
