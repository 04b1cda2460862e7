/*
 * Encodes a Bitmap as lossless PNG in memory; for PNG the quality value 100 has no effect.
 */
package com.czt.android.gkdlm.pickerimage.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Bitmap 转 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
