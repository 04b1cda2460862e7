/*
 * A ViewPager whose swipe paging can be switched off: while disabled it neither intercepts nor
 * consumes touches, so child views still receive them.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class EntoyViewPager extends ViewPager {

    /**
     * Starts true, so paging works until setScanScroll(false) is called.
     */
    private boolean isScrollable = true;

    public EntoyViewPager(@NonNull Context context) {
        super(context);
    }
        public void setScanScroll(boolean isScrollable){
        this.isScrollable=isScrollable;
        }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!isScrollable){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
