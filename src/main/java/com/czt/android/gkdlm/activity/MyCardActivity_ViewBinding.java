/*
 * Binds the tab strip, pager and exchange text view to the activity's fields. It also sends clicks
 * on the pager and the exchange view to the activity's onClick through debouncing listeners.
 * unbind nulls the fields and detaches both listeners.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * The clicked views are kept here so that unbind can still reach them to remove listeners after
   * the target's fields are nulled.
   */
  private View viewpagerClickView;

  private View tvDuihuanClickView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    // The view is found and cast in two steps because the same view is used both for the field and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager' and method 'onClick'");
    target.viewpager = Utils.castView(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    viewpagerClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another handled click, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan' and method 'onClick'");
    target.tvDuihuan = Utils.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
    tvDuihuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.viewpager = null;
    target.tvDuihuan = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listener classes.
    viewpagerClickView.setOnClickListener(null);
    viewpagerClickView = null;
    tvDuihuanClickView.setOnClickListener(null);
    tvDuihuanClickView = null;
  }
}
