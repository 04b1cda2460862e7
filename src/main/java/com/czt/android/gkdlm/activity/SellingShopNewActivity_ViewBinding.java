/*
 * Connects SellingShopNewActivity's annotated view fields to views in its layout by id and routes
 * taps on five of them to its single onClick. The one-argument constructor searches under the
 * window's decor view. Each clickable view gets a DebouncingOnClickListener and is kept in a field
 * so unbind can detach it later. unbind nulls every bound field on the activity, removes the five
 * listeners, and may run only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class SellingShopNewActivity_ViewBinding implements Unbinder {
  private SellingShopNewActivity target;

  /**
   * These five fields exist only so unbind can clear the click listener on each view.
   */
  private View ivBackClickView;

  private View llVersionClickView;

  private View llXinpinClickView;

  private View llZhuandanClickView;

  private View llBuyClickView;

  @UiThread
  public SellingShopNewActivity_ViewBinding(SellingShopNewActivity target) {
    // Using the decor view as the root lets every view in the activity's window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellingShopNewActivity_ViewBinding(final SellingShopNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, quoting
    // the given field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Each listener forwards to the activity's one onClick, which switches on the view id. The
    // debouncing wrapper drops rapid repeated taps so one press does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tv_ver_name, "field 'tvVerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onClick'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    llVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvXinpinZuidi = Utils.findRequiredViewAsType(source, R.id.tv_xinpin_zuidi, "field 'tvXinpinZuidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xinpin, "field 'llXinpin' and method 'onClick'");
    target.llXinpin = Utils.castView(view, R.id.ll_xinpin, "field 'llXinpin'", LinearLayout.class);
    llXinpinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvZhuandanZuidi = Utils.findRequiredViewAsType(source, R.id.tv_zhuandan_zuidi, "field 'tvZhuandanZuidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuandan, "field 'llZhuandan' and method 'onClick'");
    target.llZhuandan = Utils.castView(view, R.id.ll_zhuandan, "field 'llZhuandan'", LinearLayout.class);
    llZhuandanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onClick'");
    target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    llBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvXinpin = Utils.findRequiredViewAsType(source, R.id.tv_xinpin, "field 'tvXinpin'", TextView.class);
    target.tvZhuandan = Utils.findRequiredViewAsType(source, R.id.tv_zhuandan, "field 'tvZhuandan'", TextView.class);
    target.tvShouqing = Utils.findRequiredViewAsType(source, R.id.tv_shouqing, "field 'tvShouqing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellingShopNewActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of nulling an
    // already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivPic = null;
    target.tvVerName = null;
    target.llVersion = null;
    target.tvXinpinZuidi = null;
    target.llXinpin = null;
    target.tvZhuandanZuidi = null;
    target.llZhuandan = null;
    target.tvPrice = null;
    target.tvPriceTip = null;
    target.llBuy = null;
    target.tvBuyTip = null;
    target.frame = null;
    target.tvXinpin = null;
    target.tvZhuandan = null;
    target.tvShouqing = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llVersionClickView.setOnClickListener(null);
    llVersionClickView = null;
    llXinpinClickView.setOnClickListener(null);
    llXinpinClickView = null;
    llZhuandanClickView.setOnClickListener(null);
    llZhuandanClickView = null;
    llBuyClickView.setOnClickListener(null);
    llBuyClickView = null;
  }
}
