/*
 * Binds the views of WorkDetailNewActivity's layout to the activity's fields, sends clicks on
 * eleven of them to the activity's single onViewClicked method, and undoes both in unbind. The
 * constructor finds each view by id under a root view, casts it to the field's type and assigns it
 * to the activity. For each clickable view it also keeps its own reference, so unbind can detach
 * the listener after the activity's fields are nulled. The target reference alone shows whether
 * the binding is live: the constructor sets it once and unbind clears it first, so a second unbind
 * fails.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class WorkDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is non-null while bound and set to null by unbind, which
   * uses that as its guard against a second call.
   */
  private WorkDetailNewActivity target;

  /**
   * Each view* field holds one clickable view so unbind can remove its click listener; the
   * activity's matching field is cleared separately.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewLlTixing;

  private View viewLlGuantu;

  private View viewLlXiangqing;

  private View viewLlXiangguan;

  private View viewLlTaolun;

  private View viewIvFollow;

  private View viewTvGo;

  private View viewTvTransfer;

  private View viewIvKefu;

  /**
   * Uses the activity window's decor view as the search root, so every id must be in the
   * activity's content hierarchy and the content view must already be set.
   */
  @UiThread
  public WorkDetailNewActivity_ViewBinding(WorkDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every view under source in turn; a missing id or a view of the wrong type throws at
   * once. The local view variable is reused for each clickable view: it is found, cast into the
   * activity field, kept in the matching view* field and given a listener.
   */
  @UiThread
  public WorkDetailNewActivity_ViewBinding(final WorkDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable step runs,
    // so a fast double tap calls onViewClicked once; the activity tells the views apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, because
    // unbind only needs to null the activity field.
    target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'ivTopPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.ivFireFill1 = Utils.findRequiredViewAsType(source, R.id.iv_fire_fill1, "field 'ivFireFill1'", ImageView.class);
    target.ivFireFill2 = Utils.findRequiredViewAsType(source, R.id.iv_fire_fill2, "field 'ivFireFill2'", ImageView.class);
    target.ivFireFill3 = Utils.findRequiredViewAsType(source, R.id.iv_fire_fill3, "field 'ivFireFill3'", ImageView.class);
    target.ivFireFill4 = Utils.findRequiredViewAsType(source, R.id.iv_fire_fill4, "field 'ivFireFill4'", ImageView.class);
    target.ivFireFill5 = Utils.findRequiredViewAsType(source, R.id.iv_fire_fill5, "field 'ivFireFill5'", ImageView.class);
    target.ivFireHalf = Utils.findRequiredViewAsType(source, R.id.iv_fire_half, "field 'ivFireHalf'", ImageView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.ivTixing = Utils.findRequiredViewAsType(source, R.id.iv_tixing, "field 'ivTixing'", ImageView.class);
    target.tvTixing = Utils.findRequiredViewAsType(source, R.id.tv_tixing, "field 'tvTixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tixing, "field 'llTixing' and method 'onViewClicked'");
    target.llTixing = Utils.castView(view, R.id.ll_tixing, "field 'llTixing'", LinearLayout.class);
    viewLlTixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHeaderBg = Utils.findRequiredViewAsType(source, R.id.ll_header_bg, "field 'llHeaderBg'", LinearLayout.class);
    target.tvGuantu = Utils.findRequiredViewAsType(source, R.id.tv_guantu, "field 'tvGuantu'", TextView.class);
    // Bound as a plain View, so no cast and no type check is made; the other view* fields in the
    // activity below are bound the same way.
    target.viewGuantu = Utils.findRequiredView(source, R.id.view_guantu, "field 'viewGuantu'");
    view = Utils.findRequiredView(source, R.id.ll_guantu, "field 'llGuantu' and method 'onViewClicked'");
    target.llGuantu = Utils.castView(view, R.id.ll_guantu, "field 'llGuantu'", LinearLayout.class);
    viewLlGuantu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tv_xiangqing, "field 'tvXiangqing'", TextView.class);
    target.viewXiangqing = Utils.findRequiredView(source, R.id.view_xiangqing, "field 'viewXiangqing'");
    view = Utils.findRequiredView(source, R.id.ll_xiangqing, "field 'llXiangqing' and method 'onViewClicked'");
    target.llXiangqing = Utils.castView(view, R.id.ll_xiangqing, "field 'llXiangqing'", LinearLayout.class);
    viewLlXiangqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXiangguan = Utils.findRequiredViewAsType(source, R.id.tv_xiangguan, "field 'tvXiangguan'", TextView.class);
    target.viewXiangguan = Utils.findRequiredView(source, R.id.view_xiangguan, "field 'viewXiangguan'");
    view = Utils.findRequiredView(source, R.id.ll_xiangguan, "field 'llXiangguan' and method 'onViewClicked'");
    target.llXiangguan = Utils.castView(view, R.id.ll_xiangguan, "field 'llXiangguan'", LinearLayout.class);
    viewLlXiangguan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTaolun = Utils.findRequiredViewAsType(source, R.id.tv_taolun, "field 'tvTaolun'", TextView.class);
    target.viewTaolun = Utils.findRequiredView(source, R.id.view_taolun, "field 'viewTaolun'");
    view = Utils.findRequiredView(source, R.id.ll_taolun, "field 'llTaolun' and method 'onViewClicked'");
    target.llTaolun = Utils.castView(view, R.id.ll_taolun, "field 'llTaolun'", LinearLayout.class);
    viewLlTaolun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTlNum = Utils.findRequiredViewAsType(source, R.id.tv_tl_num, "field 'tvTlNum'", TextView.class);
    // The cast fails if the layout uses a class other than UltraViewPager for this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_followNum, "field 'tvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    viewTvTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every bound field in the activity and detaches all eleven click listeners, so neither
   * the views nor the listeners keep the activity reachable through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailNewActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared through the local copy, because this.target is already
    // null.
    target.ivBack = null;
    target.ivShare = null;
    target.ivTopPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvBuyNum = null;
    target.ivFireFill1 = null;
    target.ivFireFill2 = null;
    target.ivFireFill3 = null;
    target.ivFireFill4 = null;
    target.ivFireFill5 = null;
    target.ivFireHalf = null;
    target.tvHot = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.ivTixing = null;
    target.tvTixing = null;
    target.llTixing = null;
    target.llHeaderBg = null;
    target.tvGuantu = null;
    target.viewGuantu = null;
    target.llGuantu = null;
    target.tvXiangqing = null;
    target.viewXiangqing = null;
    target.llXiangqing = null;
    target.tvXiangguan = null;
    target.viewXiangguan = null;
    target.llXiangguan = null;
    target.tvTaolun = null;
    target.viewTaolun = null;
    target.llTaolun = null;
    target.tvTlNum = null;
    target.viewpager = null;
    target.ivFollow = null;
    target.tvFollowNum = null;
    target.tvGo = null;
    target.ivHeaderBg = null;
    target.tvTransfer = null;
    target.ivKefu = null;

    // Each listener reaches the activity through the target captured in the constructor, so
    // removing it breaks that link; the saved view* fields are needed because the activity fields
    // above are now null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlTixing.setOnClickListener(null);
    viewLlTixing = null;
    viewLlGuantu.setOnClickListener(null);
    viewLlGuantu = null;
    viewLlXiangqing.setOnClickListener(null);
    viewLlXiangqing = null;
    viewLlXiangguan.setOnClickListener(null);
    viewLlXiangguan = null;
    viewLlTaolun.setOnClickListener(null);
    viewLlTaolun = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewTvTransfer.setOnClickListener(null);
    viewTvTransfer = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
  }
}
