/*
 * ButterKnife binding for MovingFragment. The constructor looks up each required view in the
 * inflated layout, assigns it to the fragment's field, and routes taps on the two clickable views
 * to onViewClicked through debounced listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovingFragment_ViewBinding implements Unbinder {
  private MovingFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's field has been cleared.
   */
  private View ivTakeClickView;
  private View llMovingNofiClickView;

  @UiThread
  public MovingFragment_ViewBinding(final MovingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_take, "field 'ivTake' and method 'onViewClicked'");
    target.ivTake = Utils.castView(view, R.id.iv_take, "field 'ivTake'", ImageView.class);
    ivTakeClickView = view;
    // Debouncing collapses rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moving_nofi, "field 'llMovingNofi' and method 'onViewClicked'");
    target.llMovingNofi = Utils.castView(view, R.id.ll_moving_nofi, "field 'llMovingNofi'", LinearLayout.class);
    llMovingNofiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNotificationNum = Utils.findRequiredViewAsType(source, R.id.tv_notification_num, "field 'tvNotificationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovingFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTake = null;
    target.llMovingNofi = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNotificationNum = null;

    ivTakeClickView.setOnClickListener(null);
    ivTakeClickView = null;
    llMovingNofiClickView.setOnClickListener(null);
    llMovingNofiClickView = null;
  }
}
