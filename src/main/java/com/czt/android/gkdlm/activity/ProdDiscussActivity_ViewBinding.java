/*
 * Connects ProdDiscussActivity to its layout. It stores three clickable text tabs, a pager, a
 * swipe refresh layout and a frame layout in the activity's fields. Clicks from those tabs, the
 * back icon and the to_send_discuss view all go to onClickBt. Each listened view is also kept in a
 * field of this class so unbind can remove its listener and drop the reference. unbind clears the
 * activity's fields, then detaches the five listeners, and rejects a second call.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ScrollViewPager;

public class ProdDiscussActivity_ViewBinding implements Unbinder {
  private ProdDiscussActivity target;

  /**
   * There is one field per view with a click listener, five in all, matching the five detach steps
   * in unbind.
   */
  private View view7f090526;

  private View view7f09058c;

  private View view7f09057d;

  private View view7f090158;

  private View view7f0904ea;

  @UiThread
  public ProdDiscussActivity_ViewBinding(ProdDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdDiscussActivity_ViewBinding(final ProdDiscussActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three tabs is both stored on the activity and listened to, so one lookup serves
    // both, and the cast checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClickBt'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f090526 = view;
    // All five listeners call the same onClickBt, which must tell the views apart by id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClickBt'");
    target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    view7f09058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tv_discuss' and method 'onClickBt'");
    target.tv_discuss = Utils.castView(view, R.id.tv_discuss, "field 'tv_discuss'", TextView.class);
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    // These three views are only stored, with no listener, so they need no field here and unbind
    // only has to clear them on the activity.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollViewPager.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.layout_to_send_discuss = Utils.findRequiredViewAsType(source, R.id.layout_to_send_discuss, "field 'layout_to_send_discuss'", FrameLayout.class);
    // img_back and to_send_discuss have no activity field; these lookups exist only for the click
    // wiring, and they still fail if an id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_send_discuss, "method 'onClickBt'");
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdDiscussActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all = null;
    target.tv_evaluate = null;
    target.tv_discuss = null;
    target.mViewPager = null;
    target.swipe_refresh_layout = null;
    target.layout_to_send_discuss = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // holding the activity through this binding.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f09058c.setOnClickListener(null);
    view7f09058c = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
  }
}
