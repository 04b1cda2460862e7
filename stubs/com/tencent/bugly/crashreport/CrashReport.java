/**
 * Stand-in for Bugly (com.tencent.bugly.crashreport.CrashReport). The registry serves
 * com.tencent.bugly:crashreport:4.1.9.3, but its initCrashReport starts threads and loads native
 * code, also under Robolectric; this one only records that it was initialised. Nothing is reported.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        Log.d("CrashReport", "initialised (no crash reporting in this stand-in)");
    }
}
