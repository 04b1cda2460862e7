/*
 * ViewPager subclass that adds only the XML constructor and so behaves exactly like ViewPager.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomTestViewpager extends ViewPager {

    public CustomTestViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
