/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util), not served by any registry here (only androidx builds are): starts activities and finishes those in the stack Utils keeps. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The last created or resumed activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        for (int i = Utils.ACTIVITY_LIST.size() - 1; i >= 0; --i) {
            if (!Utils.ACTIVITY_LIST.get(i).isFinishing()) {
                return Utils.ACTIVITY_LIST.get(i);
            }
        }
        return null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = Utils.ACTIVITY_LIST.isEmpty() ? Utils.getApp() : Utils.ACTIVITY_LIST.getLast();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITY_LIST)) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /** Finishes the activities above the top clz one, and that one too when isIncludeSelf. */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    activity.finish();
                }
                return true;
            }
            activity.finish();
        }
        return false;
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.ACTIVITY_LIST) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    public static void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; --i) {
            activities.get(i).finish();
        }
    }
}
