/*
 * Binds the three view fields of MainDynamicFragment from its inflated layout and routes clicks on
 * the calendar icon and the pager to onViewClicked. The constructor looks up each view by id and
 * keeps the clicked views so unbind can later detach their listeners. unbind nulls the fragment's
 * fields and listeners and may run only once.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;

public class MainDynamicFragment_ViewBinding implements Unbinder {
  private MainDynamicFragment target;

  private View viewpagerView;

  private View ivGoCalendarView;

  @UiThread
  public MainDynamicFragment_ViewBinding(final MainDynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type.
    target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_calendar, "field 'ivGoCalendar' and method 'onViewClicked'");
    target.ivGoCalendar = Utils.castView(view, R.id.iv_go_calendar, "field 'ivGoCalendar'", ImageView.class);
    ivGoCalendarView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
    // passing a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager' and method 'onViewClicked'");
    target.viewpager = Utils.castView(view, R.id.viewpager, "field 'viewpager'", UltraViewPagerView.class);
    viewpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDynamicFragment target = this.target;
    // Nulling the target first makes it the once-only guard, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTablayout = null;
    target.ivGoCalendar = null;
    target.viewpager = null;

    ivGoCalendarView.setOnClickListener(null);
    ivGoCalendarView = null;
    viewpagerView.setOnClickListener(null);
    viewpagerView = null;
  }
}
