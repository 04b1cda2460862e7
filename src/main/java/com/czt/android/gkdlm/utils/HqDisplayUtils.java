/*
 * Display metrics are looked up again on every call, so each result follows whichever resources
 * are current at that moment.
 */
package com.czt.android.gkdlm.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.czt.android.gkdlm.MyApplication;

/**
 * 屏幕尺寸与 dp 换算。MyApplication.init 在任何界面之前就会调用，所以用应用的资源，
 * 应用还没创建时用系统资源
 */
public class HqDisplayUtils {

    private static DisplayMetrics getMetrics() {
        MyApplication app = MyApplication.getInstance();
        Resources res = app != null ? app.getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }

    public static int dipToPixel(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dip * getMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }
}
