/** Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.OrientationUtils), not served by any registry here: the app only declares a field of this type. */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
