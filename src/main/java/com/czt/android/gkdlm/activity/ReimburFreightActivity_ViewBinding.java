/*
 * Links the activity's fields to views in its layout by id and sends clicks on six of them to
 * onViewClicked, then undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the root. The two-argument one looks up each view in the given root and fails with the
 * field name in the message if a required view is missing or has the wrong type. Each clickable
 * view is also kept in its own field so unbind can detach its listener.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ReimburFreightActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, and a second unbind throws.
   */
  private ReimburFreightActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View llBaoxiaoBohuiView;

  private View tvHow2getCungenView;

  private View tvHow2getFapiaoView;

  private View tvYlFapiaoView;

  private View tvGoBaoxiaoView;

  private View rlDianzicungenView;

  @UiThread
  public ReimburFreightActivity_ViewBinding(ReimburFreightActivity target) {
    // Binds against the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReimburFreightActivity_ViewBinding(final ReimburFreightActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before its cast and listener assignment.
    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_baoxiao_bohui, "field 'llBaoxiaoBohui' and method 'onViewClicked'");
    target.llBaoxiaoBohui = Utils.castView(view, R.id.ll_baoxiao_bohui, "field 'llBaoxiaoBohui'", LinearLayout.class);
    llBaoxiaoBohuiView = view;
    // Forwards to onViewClicked; the debouncing listener drops repeated taps that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and cast in a single call.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_how2get_cungen, "field 'tvHow2getCungen' and method 'onViewClicked'");
    target.tvHow2getCungen = Utils.castView(view, R.id.tv_how2get_cungen, "field 'tvHow2getCungen'", TextView.class);
    tvHow2getCungenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDianzicungen = Utils.findRequiredViewAsType(source, R.id.iv_dianzicungen, "field 'ivDianzicungen'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvDianji = Utils.findRequiredViewAsType(source, R.id.tv_dianji, "field 'tvDianji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_how2get_fapiao, "field 'tvHow2getFapiao' and method 'onViewClicked'");
    target.tvHow2getFapiao = Utils.castView(view, R.id.tv_how2get_fapiao, "field 'tvHow2getFapiao'", TextView.class);
    tvHow2getFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFapiaoUrl = Utils.findRequiredViewAsType(source, R.id.et_fapiao_url, "field 'etFapiaoUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yl_fapiao, "field 'tvYlFapiao' and method 'onViewClicked'");
    target.tvYlFapiao = Utils.castView(view, R.id.tv_yl_fapiao, "field 'tvYlFapiao'", TextView.class);
    tvYlFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_baoxiao, "field 'tvGoBaoxiao' and method 'onViewClicked'");
    target.tvGoBaoxiao = Utils.castView(view, R.id.tv_go_baoxiao, "field 'tvGoBaoxiao'", TextView.class);
    tvGoBaoxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dianzicungen, "field 'rlDianzicungen' and method 'onViewClicked'");
    target.rlDianzicungen = Utils.castView(view, R.id.rl_dianzicungen, "field 'rlDianzicungen'", RelativeLayout.class);
    rlDianzicungenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShangchuanTip = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan_tip, "field 'tvShangchuanTip'", TextView.class);
    target.ivFapiao = Utils.findRequiredViewAsType(source, R.id.iv_fapiao, "field 'ivFapiao'", ImageView.class);
    target.ivFpEmpty = Utils.findRequiredViewAsType(source, R.id.iv_fp_empty, "field 'ivFpEmpty'", ImageView.class);
    target.tvFpEmpty = Utils.findRequiredViewAsType(source, R.id.tv_fp_empty, "field 'tvFpEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimburFreightActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the views after unbind.
    target.llBaoxiaoBohui = null;
    target.etPrice = null;
    target.tvHow2getCungen = null;
    target.ivDianzicungen = null;
    target.ivCamera = null;
    target.tvDianji = null;
    target.tvHow2getFapiao = null;
    target.etFapiaoUrl = null;
    target.tvYlFapiao = null;
    target.tvGoBaoxiao = null;
    target.rlDianzicungen = null;
    target.tvShangchuanTip = null;
    target.ivFapiao = null;
    target.ivFpEmpty = null;
    target.tvFpEmpty = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    llBaoxiaoBohuiView.setOnClickListener(null);
    llBaoxiaoBohuiView = null;
    tvHow2getCungenView.setOnClickListener(null);
    tvHow2getCungenView = null;
    tvHow2getFapiaoView.setOnClickListener(null);
    tvHow2getFapiaoView = null;
    tvYlFapiaoView.setOnClickListener(null);
    tvYlFapiaoView = null;
    tvGoBaoxiaoView.setOnClickListener(null);
    tvGoBaoxiaoView = null;
    rlDianzicungenView.setOnClickListener(null);
    rlDianzicungenView = null;
  }
}
