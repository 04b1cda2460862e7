/*
 * Bitmap helpers: one turns a Drawable into a separately owned Bitmap, and one gives the fixed
 * path of the captured-photo file.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class BitmapUtils {

    /**
     * Drawable 转 Bitmap，返回调用方自己的一份（调用方会 recycle，不能交出 Glide 缓存里的那张）；
     * 没有固有尺寸的 drawable 画成 1x1
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The false argument makes the ARGB_8888 copy immutable, and recycling the copy leaves
            // the drawable's own bitmap untouched.
            return ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        }
        // A negative intrinsic size, such as -1 for a plain colour drawable, becomes 1, so
        // createBitmap never receives a zero or negative dimension.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 拍照图片的保存路径，在应用的 files 目录下
     */
    public static String getBitmapDiskFile(Context context) {
        // The file name never changes, so each new capture overwrites the previous one.
        return new File(context.getFilesDir(), "passport.jpg").getAbsolutePath();
    }
}
