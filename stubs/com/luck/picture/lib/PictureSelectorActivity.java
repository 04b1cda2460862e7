/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectorActivity), not served by
 * any registry here. Shows nothing: it returns at once, RESULT_OK with the newest files of the
 * device's Pictures folder (images, videos or both as asked, at most the maximum number), or
 * RESULT_CANCELED when there are none.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX_NUM = "picture_max_num";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureConfig.TYPE_ALL);
        int maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Newest first, as a gallery lists them.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return Long.compare(rhs.lastModified(), lhs.lastModified());
                }
            });
            for (File file : files) {
                if (result.size() >= maxNum) {
                    break;
                }
                String type = typeOf(file);
                if (type == null) {
                    continue;
                }
                int media = type.startsWith("video") ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
                if (mimeType == PictureConfig.TYPE_ALL || mimeType == media) {
                    result.add(new LocalMedia(file.getAbsolutePath(), 0, media, type));
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** The image or video mime type of the file's extension, or null. */
    private static String typeOf(File file) {
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            case "mp4":
            case "webm":
                return "video/" + ext;
            case "3gp":
                return "video/3gpp";
            default:
                return null;
        }
    }
}
