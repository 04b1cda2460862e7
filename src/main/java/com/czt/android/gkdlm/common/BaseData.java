/*
 * Process-wide holder for the current Context, the network service, login state and a captcha
 * token. getInstance creates the single instance lazily. On every call it resets mContext to the
 * top Activity, or the application when none exists, and copies the service from MyApplication
 * when that is set. Login credentials are stored in preferences as UserData JSON, while user info
 * and the captcha token live only in static fields. checkLogin reads the stored credentials and
 * can open the SMS login screen.
 */
package com.czt.android.gkdlm.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.service.GKService;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.SharePreferenceManager;

/**
 * 全局数据: 上下文、接口服务、登录凭证和用户信息
 */
public class BaseData {

    public static final String WECHAT_OPEN_ID = "YOUR_WECHAT_APP_ID";
    // 小程序商品页路径, 后面拼接商品 guid
    public static final String MINI_PROGRAM_PATH = "pages/prod/detail?guid=";

    private static BaseData instance;
    // 用户信息只保存在内存中
    private static UserInfo userInfo;
    /**
     * Static and not persisted, so it is gone after the process restarts.
     */
    private static String captchaToken;

    public Context mContext;
    public GKService mGKService;

    private BaseData() {
    }

    /**
     * Synchronized so two threads cannot both create the instance. mContext is reassigned on each
     * call, so a context read after an earlier call may be an Activity that is no longer on top.
     */
    public static synchronized BaseData getInstance() {
        if (instance == null) {
            instance = new BaseData();
        }
        // 当前界面 (弹窗、对话框用它), 没有界面时用 Application
        Activity top = ActivityUtils.getTopActivity();
        instance.mContext = top != null ? top : MyApplication.getInstance();
        // The service is copied only when non-null, so an earlier value stays if MyApplication's
        // field is empty at this call.
        if (MyApplication.mGKService != null) {
            instance.mGKService = MyApplication.mGKService;
        }
        return instance;
    }

    /**
     * Returns the shared instance from getInstance; no new object is created.
     */
    public static BaseData newInstance() {
        return getInstance();
    }

    /**
     * Uses whatever mContext the latest getInstance call set, which may be the application
     * context.
     */
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 已登录返回 true; 未登录时 toLogin 为 true 则打开短信登录页
     */
    public Boolean checkLogin(boolean toLogin) {
        if (isLogin()) {
            return true;
        }
        if (toLogin) {
            Intent intent = new Intent(mContext, SmsLoginActivity.class);
            // NEW_TASK is needed because mContext may be the application context, and starting an
            // Activity from a non-Activity context requires that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        return false;
    }

    /**
     * Logged in means stored credentials exist and their token is non-empty. A stored object with
     * an empty token counts as logged out.
     */
    public static boolean isLogin() {
        UserData userData = getUserData();
        return userData != null && !TextUtils.isEmpty(userData.getToken());
    }

    /**
     * The JSON is parsed on every call, so each call returns a fresh object, and editing it
     * changes nothing stored until setUserData is called with it.
     */
    public static UserData getUserData() {
        String json = SharePreferenceManager.getCachedUserData();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.gson.fromJson(json, UserData.class);
    }

    public static void setUserData(UserData userData) {
        // Passing null hands null to the preference store instead of JSON text.
        SharePreferenceManager.setCachedUserData(userData == null ? null : GsonUtil.gson.toJson(userData));
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static String getCaptchaToken() {
        return captchaToken;
    }

    public static void setCaptchaToken(String token) {
        captchaToken = token;
    }
}
