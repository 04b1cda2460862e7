/** Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry here: shared badge and attribute helpers of the tab layouts. */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.flyco.tablayout.widget.MsgView;

final class TabUtils {

    private TabUtils() {
    }

    static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** num <= 0 shows a dot, 1..99 the number, more shows "99+". */
    static void showMsg(MsgView msgView, int num) {
        Context context = msgView.getContext();
        msgView.setVisibility(View.VISIBLE);
        android.view.ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (num <= 0) {
            msgView.setText("");
            lp.width = dp2px(context, 5);
            lp.height = dp2px(context, 5);
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.height = dp2px(context, 18);
            lp.width = num < 10 ? dp2px(context, 18) : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            msgView.setPadding(num < 10 ? 0 : dp2px(context, 6), 0, num < 10 ? 0 : dp2px(context, 6), 0);
        }
        msgView.setLayoutParams(lp);
    }

    /** Reads a tl_* attribute by name: a colour given as a resource or a literal. */
    static int color(Context context, AttributeSet attrs, String name, int def) {
        // Only the attributes written on the tag itself are read here, so a tl_* value that comes
        // from a style is not found and def is returned, whereas FlycoTabLayout reads these
        // attributes through obtainStyledAttributes.
        if (attrs == null) return def;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                return resId != 0 ? ContextCompat.getColor(context, resId) : attrs.getAttributeIntValue(i, def);
            }
        }
        return def;
    }

    static boolean bool(AttributeSet attrs, String name, boolean def) {
        if (attrs == null) return def;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeBooleanValue(i, def);
            }
        }
        return def;
    }
}
