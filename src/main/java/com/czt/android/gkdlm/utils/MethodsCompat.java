/*
 * Wraps ContextCompat.getDrawable so callers load drawables the same way on every Android version.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class MethodsCompat {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
