/** Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.GSYVideoType), not served by any registry here: render settings, kept only. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static boolean sMediaCodec;
    private static boolean sMediaCodecTexture;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void enableMediaCodecTexture() {
        sMediaCodecTexture = true;
    }
}
