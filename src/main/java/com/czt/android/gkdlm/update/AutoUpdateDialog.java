/*
 * Holds a new version's name, package size, update log lines and download URL. It only stores
 * these four values through setters; it builds no dialog and reads nothing back.
 */
package com.czt.android.gkdlm.update;

import java.util.List;

/**
 * 新版本信息：版本名、安装包大小、更新说明和下载地址
 */
public class AutoUpdateDialog {

    private String mVersionName;
    private long mApkSize;
    private List<String> mUpdateLog;
    private String mDownloadUrl;

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public void setApkSize(long apkSize) {
        mApkSize = apkSize;
    }

    public void setUpdateLog(List<String> updateLog) {
        mUpdateLog = updateLog;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }
}
