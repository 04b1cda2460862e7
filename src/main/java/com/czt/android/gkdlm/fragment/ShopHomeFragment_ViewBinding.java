/*
 * Binds ShopHomeFragment's widgets and click handling to its inflated layout. The constructor
 * looks up each required view by id and casts it into the fragment's field. For five views it also
 * installs a debounced listener that forwards to the fragment's single onClick(View), and keeps
 * those views in private fields so unbind() can detach the listeners. unbind() nulls the
 * fragment's fields and may run only once, because a second call throws.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  /**
   * Each *View field holds a clickable view only so that unbind() can remove its listener; views
   * bound without a click handler get no such field.
   */
  private View ivBackView;

  private View btnSearchView;

  private View btnFollowView;

  private View tvHotStudioView;

  private View llShopdetailView;

  @UiThread
  public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener passes the clicked view through unchanged, so onClick must tell the five
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no click handling, so a single
    // findRequiredViewAsType call both finds and casts each one.
    target.ivHeardPic = Utils.findRequiredViewAsType(source, R.id.iv_heard_pic, "field 'ivHeardPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollowNo = Utils.findRequiredViewAsType(source, R.id.tv_followNo, "field 'tvFollowNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_briefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_studio, "field 'tvHotStudio' and method 'onClick'");
    target.tvHotStudio = Utils.castView(view, R.id.tv_hot_studio, "field 'tvHotStudio'", TextView.class);
    tvHotStudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sliding_tablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'sliding_tablayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPagerView.class);
    target.tvWorkroomTitle = Utils.findRequiredViewAsType(source, R.id.tv_workroom_title, "field 'tvWorkroomTitle'", TextView.class);
    target.recyclerViewWorkroom = Utils.findRequiredViewAsType(source, R.id.recyclerView_workroom, "field 'recyclerViewWorkroom'", RecyclerView.class);
    // ll_shopdetail gets a click handler but no fragment field, so castView is skipped and only
    // the listener's view is kept.
    view = Utils.findRequiredView(source, R.id.ll_shopdetail, "method 'onClick'");
    llShopdetailView = view;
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
    ShopHomeFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnSearch = null;
    target.ivHeardPic = null;
    target.tvName = null;
    target.tvFollowNo = null;
    target.btnFollow = null;
    target.tvBriefIntroduction = null;
    target.tvHotStudio = null;
    target.sliding_tablayout = null;
    target.viewpager = null;
    target.tvWorkroomTitle = null;
    target.recyclerViewWorkroom = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    tvHotStudioView.setOnClickListener(null);
    tvHotStudioView = null;
    llShopdetailView.setOnClickListener(null);
    llShopdetailView = null;
  }
}
