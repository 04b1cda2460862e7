/** Stand-in for FlycoTabLayout (com.flyco.tablayout.widget), not served by any registry here: the red unread badge of a tab. */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, which reads its mv_ attributes, this stub hardcodes background,
        // radius and text style.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FD481F"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }
}
