/** Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2.builder.DownloadBuilder), not served by any registry here: downloads nothing, keeps the missions it was handed. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadBuilder {

    /** Every mission executed, in order: nothing is downloaded here, so a test reads them. */
    public static final List<DownloadBuilder> MISSIONS = new CopyOnWriteArrayList<>();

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
        MISSIONS.add(this);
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
