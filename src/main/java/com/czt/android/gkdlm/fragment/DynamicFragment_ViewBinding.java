/*
 * Connects DynamicFragment's annotated fields to views in a root view and wires four clickable
 * views to the fragment's onViewClicked. The constructor looks up each required view, casts it to
 * the field type and stores it. It keeps the clickable views so that unbind can later clear both
 * the fields and the listeners. unbind may run only once per instance.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private DynamicFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivPublishMovingClickView;
  private View llMovingNofiClickView;
  private View tvRePublishClickView;
  private View ivPublishBackClickView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is missing from the layout, so a
    // layout that lacks any of these views cannot bind.
    target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_publish_moving, "field 'ivPublishMoving' and method 'onViewClicked'");
    target.ivPublishMoving = Utils.castView(view, R.id.iv_publish_moving, "field 'ivPublishMoving'", ImageView.class);
    ivPublishMovingClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvNotificationNum = Utils.findRequiredViewAsType(source, R.id.tv_notification_num, "field 'tvNotificationNum'", TextView.class);
    // This view is both stored in a field and wired for clicks, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_moving_nofi, "field 'llMovingNofi' and method 'onViewClicked'");
    target.llMovingNofi = Utils.castView(view, R.id.ll_moving_nofi, "field 'llMovingNofi'", LinearLayout.class);
    llMovingNofiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivPublishBg = Utils.findRequiredViewAsType(source, R.id.iv_publish_bg, "field 'ivPublishBg'", ImageView.class);
    target.tvPublishResultTip = Utils.findRequiredViewAsType(source, R.id.tv_publish_result_tip, "field 'tvPublishResultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_publish, "field 'tvRePublish' and method 'onViewClicked'");
    target.tvRePublish = Utils.castView(view, R.id.tv_re_publish, "field 'tvRePublish'", TextView.class);
    tvRePublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_back, "field 'ivPublishBack' and method 'onViewClicked'");
    target.ivPublishBack = Utils.castView(view, R.id.iv_publish_back, "field 'ivPublishBack'", ImageView.class);
    ivPublishBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All eleven fields are set before the constructor returns.
    target.llPublishResult = Utils.findRequiredViewAsType(source, R.id.ll_publish_result, "field 'llPublishResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the old view tree after its view
    // is destroyed.
    target.slidingTablayout = null;
    target.ivPublishMoving = null;
    target.viewpager = null;
    target.tvNotificationNum = null;
    target.llMovingNofi = null;
    target.progressBar = null;
    target.ivPublishBg = null;
    target.tvPublishResultTip = null;
    target.tvRePublish = null;
    target.ivPublishBack = null;
    target.llPublishResult = null;

    // Removing the listeners drops the references they hold to the fragment, so the views no
    // longer keep it reachable.
    ivPublishMovingClickView.setOnClickListener(null);
    ivPublishMovingClickView = null;
    llMovingNofiClickView.setOnClickListener(null);
    llMovingNofiClickView = null;
    tvRePublishClickView.setOnClickListener(null);
    tvRePublishClickView = null;
    ivPublishBackClickView.setOnClickListener(null);
    ivPublishBackClickView = null;
  }
}
