/*
 * Connects OrderNotificationActivity to its layout. The constructor finds the back icon, the
 * second icon and the recycler view under a root view and stores them in the activity's fields. It
 * also routes both icons' clicks to the one onViewClicked handler, and unbind undoes each of these
 * steps. The one-argument constructor uses the window's decor view as that root, so the content
 * view must already be set.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class OrderNotificationActivity_ViewBinding implements Unbinder {
  private OrderNotificationActivity target;

  private View view7f090192;

  private View view7f0901a5;

  @UiThread
  public OrderNotificationActivity_ViewBinding(OrderNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderNotificationActivity_ViewBinding(final OrderNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept here only so unbind can detach its listener later.
    view7f090192 = view;
    // Both icons share onViewClicked, which must tell them apart by the view it is given; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diandiandian, "field 'ivDiandiandian' and method 'onViewClicked'");
    target.ivDiandiandian = Utils.castView(view, R.id.iv_diandiandian, "field 'ivDiandiandian'", ImageView.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotificationActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDiandiandian = null;
    target.recyclerview = null;

    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
  }
}
