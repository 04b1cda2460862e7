/** Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), not served by any registry here: no push service, only keeps the alias and names the broadcast of a received message and its extras. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static boolean sDebug;
    private static String sAlias;

    public static void init(Context context) {
        if (sDebug) {
            Log.d(TAG, "init: no push service in this stand-in");
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        if (sDebug) {
            Log.d(TAG, "setAlias " + sequence + ": " + alias);
        }
    }
}
