/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util), not served by any registry here (only androidx builds are): unit conversion with the display density. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
