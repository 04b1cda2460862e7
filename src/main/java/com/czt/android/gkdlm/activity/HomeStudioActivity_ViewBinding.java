/*
 * Connects HomeStudioActivity's annotated fields and its onClick handler to the views in the
 * layout. The constructor looks up each view by id through Utils, which fails if a required view
 * is missing or has the wrong type. It then attaches debouncing click listeners to the follow
 * button, the remark arrow and the back button. References to those three clickable views are kept
 * so unbind can detach their listeners; unbind then clears every field and can succeed only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SegmentTabLayout;

public class HomeStudioActivity_ViewBinding implements Unbinder {
  private HomeStudioActivity target;

  /**
   * This field and the two below are kept only so unbind can remove the click listener from each
   * view.
   */
  private View viewBtnFollow;

  private View viewIvRemark;

  private View viewIvBack;

  @UiThread
  public HomeStudioActivity_ViewBinding(HomeStudioActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole content;
    // the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStudioActivity_ViewBinding(final HomeStudioActivity target, View source) {
    this.target = target;

    View view;
    target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivHeardPic = Utils.findRequiredViewAsType(source, R.id.iv_heard_pic, "field 'ivHeardPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollowNo = Utils.findRequiredViewAsType(source, R.id.tv_followNo, "field 'tvFollowNo'", TextView.class);
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_briefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
    // The follow button and the remark arrow are each both a bound field and a click source, so
    // each is found once, cast for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    viewBtnFollow = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one has been
    // handled, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remark, "field 'ivRemark' and method 'onClick'");
    target.ivRemark = Utils.castView(view, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    viewIvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button has no field, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudioActivity target = this.target;
    // Clearing target first means a second unbind call hits this exception rather than working on
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTablayout = null;
    target.viewpager = null;
    target.ivHeardPic = null;
    target.tvName = null;
    target.tvFollowNo = null;
    target.tvBriefIntroduction = null;
    target.btnFollow = null;
    target.ivRemark = null;

    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewIvRemark.setOnClickListener(null);
    viewIvRemark = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
