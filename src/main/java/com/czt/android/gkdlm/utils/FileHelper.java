/*
 * Builds the avatar file path for a user name inside the app's files directory, creating the
 * avatar folder on each call when it does not exist yet.
 */
package com.czt.android.gkdlm.utils;

import com.czt.android.gkdlm.MyApplication;

import java.io.File;

/**
 * 本地文件路径，放在应用的 files 目录下
 */
public class FileHelper {

    /**
     * 用户头像文件路径：files/avatar/<userName>.png
     */
    public static String getUserAvatarPath(String userName) {
        File dir = new File(MyApplication.getInstance().getFilesDir(), "avatar");
        dir.mkdirs();
        return new File(dir, userName + ".png").getAbsolutePath();
    }
}
