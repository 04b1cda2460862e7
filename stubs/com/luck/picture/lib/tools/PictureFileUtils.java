/** Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.PictureFileUtils), not served by any registry here. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** Deletes the files in the picker's cache directory (cacheDir/picture_cache). */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_cache").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
