/*
 * Every call reaches the single private preferences file through the application instance, so
 * MyApplication must exist before any method runs.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.czt.android.gkdlm.MyApplication;

/**
 * SharedPreferences 缓存: 登录凭证和 IM 账号信息
 */
public class SharePreferenceManager {

    private static final String FILE_NAME = "gkdlm_config";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_CACHED_USERNAME = "cached_username";
    private static final String KEY_CACHED_PSW = "cached_psw";
    private static final String KEY_CACHED_AVATAR_PATH = "cached_avatar_path";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setCachedUserData(String json) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // straight after sees the new value.
        getSp().edit().putString(KEY_USER_DATA, json).apply();
    }

    public static String getCachedUserData() {
        // Returns null when no user data has been saved yet.
        return getSp().getString(KEY_USER_DATA, null);
    }

    public static void setCachedUsername(String username) {
        getSp().edit().putString(KEY_CACHED_USERNAME, username).apply();
    }

    public static void setCachedPsw(String psw) {
        getSp().edit().putString(KEY_CACHED_PSW, psw).apply();
    }

    public static void setCachedAvatarPath(String path) {
        getSp().edit().putString(KEY_CACHED_AVATAR_PATH, path).apply();
    }
}
