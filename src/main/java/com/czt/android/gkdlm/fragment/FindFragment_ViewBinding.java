/*
 * Butter Knife binding that looks up the find screen's views in the given layout and stores them
 * in the fragment's fields. Eleven of those views get a debounced click listener, and every
 * listener calls the same target.onClick, so that method has to tell the views apart by the view
 * it receives. The constructor does all the lookups and wiring. unbind undoes it by nulling the
 * fragment's fields and removing each listener, and it can succeed only once per binding.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FindFragment target;

  /**
   * Holds the clickable view only so unbind can remove its listener; the sibling View fields below
   * serve the same purpose for the other clickable views.
   */
  private View hotStudioView;
  private View yuliuView;
  private View yudingView;
  private View xianhuoView;
  private View saoyisaoView;
  private View findSortView;
  private View searchView;
  private View mrbgBg1View;
  private View mrbgBg2View;
  private View mrbgBg3View;
  private View searchIconView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hot_studio, "field 'tvHotStudio' and method 'onClick'");
    target.tvHotStudio = Utils.castView(view, R.id.tv_hot_studio, "field 'tvHotStudio'", TextView.class);
    hotStudioView = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // re-enabled on the main thread, so doClick forwards at most one of a rapid burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerviewHotStudio = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_studio, "field 'recyclerviewHotStudio'", RecyclerView.class);
    target.recyclerviewHotIP = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_ip, "field 'recyclerviewHotIP'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_yuliu, "field 'tvYuliu' and method 'onClick'");
    target.tvYuliu = Utils.castView(view, R.id.tv_yuliu, "field 'tvYuliu'", TextView.class);
    yuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuding, "field 'tvYuding' and method 'onClick'");
    target.tvYuding = Utils.castView(view, R.id.tv_yuding, "field 'tvYuding'", TextView.class);
    yudingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xianhuo, "field 'tvXianhuo' and method 'onClick'");
    target.tvXianhuo = Utils.castView(view, R.id.tv_xianhuo, "field 'tvXianhuo'", TextView.class);
    xianhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the neighbouring fields, this one keeps its layout-style name iv_saoyisao, and the
    // description string repeats that name exactly.
    view = Utils.findRequiredView(source, R.id.iv_saoyisao, "field 'iv_saoyisao' and method 'onClick'");
    target.iv_saoyisao = Utils.castView(view, R.id.iv_saoyisao, "field 'iv_saoyisao'", ImageView.class);
    saoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_find_sort, "field 'ivFindSort' and method 'onClick'");
    target.ivFindSort = Utils.castView(view, R.id.iv_find_sort, "field 'ivFindSort'", ImageView.class);
    findSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMrbgItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_title1, "field 'tvMrbgItemTitle1'", TextView.class);
    target.tvMrbgItemNum1 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_num1, "field 'tvMrbgItemNum1'", TextView.class);
    target.ivMrbgItem1 = Utils.findRequiredViewAsType(source, R.id.iv_mrbg_item1, "field 'ivMrbgItem1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mrbg_item_bg1, "field 'rlMrbgItemBg1' and method 'onClick'");
    target.rlMrbgItemBg1 = Utils.castView(view, R.id.rl_mrbg_item_bg1, "field 'rlMrbgItemBg1'", RelativeLayout.class);
    mrbgBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMrbgItemTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_title2, "field 'tvMrbgItemTitle2'", TextView.class);
    target.tvMrbgItemNum2 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_num2, "field 'tvMrbgItemNum2'", TextView.class);
    target.ivMrbgItem2 = Utils.findRequiredViewAsType(source, R.id.iv_mrbg_item2, "field 'ivMrbgItem2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mrbg_item_bg2, "field 'rlMrbgItemBg2' and method 'onClick'");
    target.rlMrbgItemBg2 = Utils.castView(view, R.id.rl_mrbg_item_bg2, "field 'rlMrbgItemBg2'", RelativeLayout.class);
    mrbgBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMrbgItemTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_title3, "field 'tvMrbgItemTitle3'", TextView.class);
    target.tvMrbgItemNum3 = Utils.findRequiredViewAsType(source, R.id.tv_mrbg_item_num3, "field 'tvMrbgItemNum3'", TextView.class);
    target.ivMrbgItem3 = Utils.findRequiredViewAsType(source, R.id.iv_mrbg_item3, "field 'ivMrbgItem3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mrbg_item_bg3, "field 'rlMrbgItemBg3' and method 'onClick'");
    target.rlMrbgItemBg3 = Utils.castView(view, R.id.rl_mrbg_item_bg3, "field 'rlMrbgItemBg3'", RelativeLayout.class);
    mrbgBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMrbgBg = Utils.findRequiredViewAsType(source, R.id.ll_mrbg_bg, "field 'llMrbgBg'", LinearLayout.class);
    target.ultraviewpager = Utils.findRequiredViewAsType(source, R.id.ultraviewpager, "field 'ultraviewpager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // This view has no field in the fragment and is bound only for its click; searchIconView keeps
    // it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local so the fields can still be cleared after this.target is nulled below.
    FindFragment target = this.target;
    // A second unbind, or an unbind after the target was otherwise cleared, fails here rather than
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so even a throw partway through leaves the binding
    // marked as used.
    this.target = null;

    // Clearing every bound field lets the fragment outlive its views without keeping the old view
    // hierarchy reachable.
    target.tvHotStudio = null;
    target.recyclerviewHotStudio = null;
    target.recyclerviewHotIP = null;
    target.banner = null;
    target.tvYuliu = null;
    target.tvYuding = null;
    target.tvXianhuo = null;
    target.iv_saoyisao = null;
    target.refreshLayout = null;
    target.ivFindSort = null;
    target.tvSearch = null;
    target.tvMrbgItemTitle1 = null;
    target.tvMrbgItemNum1 = null;
    target.ivMrbgItem1 = null;
    target.rlMrbgItemBg1 = null;
    target.tvMrbgItemTitle2 = null;
    target.tvMrbgItemNum2 = null;
    target.ivMrbgItem2 = null;
    target.rlMrbgItemBg2 = null;
    target.tvMrbgItemTitle3 = null;
    target.tvMrbgItemNum3 = null;
    target.ivMrbgItem3 = null;
    target.rlMrbgItemBg3 = null;
    target.llMrbgBg = null;
    target.ultraviewpager = null;
    target.coordinator = null;
    target.appBarLayout = null;
    target.llTab = null;

    // Each listener holds the fragment through target, so removing it breaks that reference from
    // the view back to the fragment; the view fields are then dropped too.
    hotStudioView.setOnClickListener(null);
    hotStudioView = null;
    yuliuView.setOnClickListener(null);
    yuliuView = null;
    yudingView.setOnClickListener(null);
    yudingView = null;
    xianhuoView.setOnClickListener(null);
    xianhuoView = null;
    saoyisaoView.setOnClickListener(null);
    saoyisaoView = null;
    findSortView.setOnClickListener(null);
    findSortView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mrbgBg1View.setOnClickListener(null);
    mrbgBg1View = null;
    mrbgBg2View.setOnClickListener(null);
    mrbgBg2View = null;
    mrbgBg3View.setOnClickListener(null);
    mrbgBg3View = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
