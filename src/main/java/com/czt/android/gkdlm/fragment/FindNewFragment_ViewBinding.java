/*
 * Connects the views of the layout passed to the constructor to the matching fields of
 * FindNewFragment, and sends clicks on eight of them to the fragment's single onViewClicked
 * method. The constructor looks up each view by id and casts it to the field's type. For the
 * clickable views it also keeps its own reference in a *Clickable field and attaches a debouncing
 * listener. unbind must run exactly once after the constructor: it nulls every fragment field,
 * removes the listeners through the kept references and marks the binding as spent.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerView;
import com.youth.banner.Banner;

public class FindNewFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private FindNewFragment target;

  /**
   * Each *Clickable field holds the view that got a click listener, so unbind can still reach it
   * to remove the listener after the fragment's own field has been nulled.
   */
  private View tvSearchClickable;

  private View ivSearchClickable;

  private View ivSaoyisaoClickable;

  private View ivFindSortClickable;

  private View ivAd1Clickable;

  private View ivAd2Clickable;

  private View tvHotMoreClickable;

  private View ivAddClickable;

  @UiThread
  public FindNewFragment_ViewBinding(final FindNewFragment target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each clickable view: it is found once, cast into the
    // fragment field, kept in its *Clickable field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickable = view;
    // All eight listeners call the same onViewClicked, so the fragment has to tell the views apart
    // by the id of the view passed in; the debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saoyisao, "field 'ivSaoyisao' and method 'onViewClicked'");
    target.ivSaoyisao = Utils.castView(view, R.id.iv_saoyisao, "field 'ivSaoyisao'", ImageView.class);
    ivSaoyisaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_sort, "field 'ivFindSort' and method 'onViewClicked'");
    target.ivFindSort = Utils.castView(view, R.id.iv_find_sort, "field 'ivFindSort'", ImageView.class);
    ivFindSortClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // they have no listener to remove.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // viewIndicator is used as a plain View, so no cast is made.
    target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'ivAd1' and method 'onViewClicked'");
    target.ivAd1 = Utils.castView(view, R.id.iv_ad1, "field 'ivAd1'", ImageView.class);
    ivAd1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad2, "field 'ivAd2' and method 'onViewClicked'");
    target.ivAd2 = Utils.castView(view, R.id.iv_ad2, "field 'ivAd2'", ImageView.class);
    ivAd2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore' and method 'onViewClicked'");
    target.tvHotMore = Utils.castView(view, R.id.tv_hot_more, "field 'tvHotMore'", TextView.class);
    tvHotMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SlidingTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpagerWorkList = Utils.findRequiredViewAsType(source, R.id.viewpager_work_list, "field 'viewpagerWorkList'", UltraViewPagerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleHot = Utils.findRequiredViewAsType(source, R.id.recycle_hot, "field 'recycleHot'", RecyclerView.class);
    target.ultraviewpager = Utils.findRequiredViewAsType(source, R.id.ultraviewpager, "field 'ultraviewpager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called a second time, because target is nulled on the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even a failure later in this method leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding the destroyed view tree.
    target.tvSearch = null;
    target.ivSearch = null;
    target.ivSaoyisao = null;
    target.ivFindSort = null;
    target.banner = null;
    target.viewIndicator = null;
    target.rlIndicator = null;
    target.ivAd1 = null;
    target.ivAd2 = null;
    target.llAd = null;
    target.tvHotMore = null;
    target.slidingTablayout = null;
    target.appBarLayout = null;
    target.viewpagerWorkList = null;
    target.coordinator = null;
    target.refreshLayout = null;
    target.recycleHot = null;
    target.ultraviewpager = null;
    target.ivAdd = null;

    // Listeners are removed through the kept references, because the fragment fields that pointed
    // to the same views are already null at this point.
    tvSearchClickable.setOnClickListener(null);
    tvSearchClickable = null;
    ivSearchClickable.setOnClickListener(null);
    ivSearchClickable = null;
    ivSaoyisaoClickable.setOnClickListener(null);
    ivSaoyisaoClickable = null;
    ivFindSortClickable.setOnClickListener(null);
    ivFindSortClickable = null;
    ivAd1Clickable.setOnClickListener(null);
    ivAd1Clickable = null;
    ivAd2Clickable.setOnClickListener(null);
    ivAd2Clickable = null;
    tvHotMoreClickable.setOnClickListener(null);
    tvHotMoreClickable = null;
    ivAddClickable.setOnClickListener(null);
    ivAddClickable = null;
  }
}
