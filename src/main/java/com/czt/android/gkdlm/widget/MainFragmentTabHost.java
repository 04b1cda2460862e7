package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部 tab
 */
public class MainFragmentTabHost extends FragmentTabHost {

    public MainFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
