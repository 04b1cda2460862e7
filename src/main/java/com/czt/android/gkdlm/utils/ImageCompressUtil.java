/*
 * Builds quality-reduced image URLs by appending a quality query parameter.
 */
package com.czt.android.gkdlm.utils;

/**
 * 图片压缩地址：在原地址后加质量参数，由图片服务按质量返回
 */
public class ImageCompressUtil {

    public static String get70Image(String url) {
        return getQualityImage(url, 70);
    }

    public static String get50Image(String url) {
        return getQualityImage(url, 50);
    }

    private static String getQualityImage(String url, int quality) {
        // Null or empty input comes back unchanged, with no parameter added.
        if (url == null || url.isEmpty()) {
            return url;
        }
        // The separator depends on whether a query is already present: a.jpg becomes
        // a.jpg?quality=70, and a.jpg?w=1 becomes a.jpg?w=1&quality=70.
        return url + (url.contains("?") ? "&" : "?") + "quality=" + quality;
    }
}
