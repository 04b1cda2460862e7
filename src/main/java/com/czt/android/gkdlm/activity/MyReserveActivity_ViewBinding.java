/*
 * Fills MyReserveActivity's tab strip, pager and three badge text views from its layout, and nulls
 * them all in unbind. Each binding can be unbound only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MyReserveActivity_ViewBinding implements Unbinder {
  private MyReserveActivity target;

  @UiThread
  public MyReserveActivity_ViewBinding(MyReserveActivity target) {
    // With no explicit root, the lookup uses the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReserveActivity_ViewBinding(MyReserveActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    // Renaming or removing these ids breaks the activity when it binds, not later.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.my_order_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'mCustomViewPager'", ScrollViewPager.class);
    target.top_num1 = Utils.findRequiredViewAsType(source, R.id.top_num1, "field 'top_num1'", TextView.class);
    target.top_num2 = Utils.findRequiredViewAsType(source, R.id.top_num2, "field 'top_num2'", TextView.class);
    target.top_num3 = Utils.findRequiredViewAsType(source, R.id.top_num3, "field 'top_num3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReserveActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mCustomViewPager = null;
    target.top_num1 = null;
    target.top_num2 = null;
    target.top_num3 = null;
  }
}
