/*
 * Handles picture files: it picks an app-specific directory, reads the image Uri from a picker
 * result Intent, and writes bitmaps as JPEG into that directory.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.czt.android.gkdlm.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    /**
     * 图片目录：应用外部存储的 Pictures 目录，不可用时用 files 目录
     */
    public static File getPictureDirectory() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is used instead.
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        // Creates the directory and any missing parents when they do not exist yet.
        dir.mkdirs();
        return dir;
    }

    /**
     * 相册返回的图片 Uri
     */
    public static Uri getImageUri(Context context, Intent data) {
        return data.getData();
    }

    /**
     * 把图片以 JPEG 存到图片目录，文件名为 name.jpg，返回文件路径；失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // A file that already has this name is truncated and overwritten.
        File file = new File(getPictureDirectory(), name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // The path is returned only after the data has been flushed.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
