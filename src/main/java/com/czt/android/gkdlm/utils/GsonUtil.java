/*
 * Holds one Gson instance that the whole app shares and reuses.
 */
package com.czt.android.gkdlm.utils;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonUtil {

    public static final Gson gson = new Gson();
}
