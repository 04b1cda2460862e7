/** Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory), not served in a fitting version by any registry here: Weibo is never installed, so nothing is shared. */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {

    private static final String TAG = "WBAPI";

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                Log.d(TAG, "registerApp " + authInfo.getAppKey());
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                Log.w(TAG, "shareMessage: Weibo is not installed");
            }
        };
    }
}
