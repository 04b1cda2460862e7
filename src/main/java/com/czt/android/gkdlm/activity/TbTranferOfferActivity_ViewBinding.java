/*
 * Binds each view field of TbTranferOfferActivity to its layout view by id and routes clicks on
 * tv_gonglue, tv_agent and tv_publish to onViewClicked. The constructor does all the binding at
 * once, searching under one source view. unbind nulls every field and detaches the three click
 * listeners, and it may run only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TbTranferOfferActivity_ViewBinding implements Unbinder {
  private TbTranferOfferActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these three views.
   */
  private View gonglueViewRef;
  private View agentViewRef;
  private View publishViewRef;

  @UiThread
  public TbTranferOfferActivity_ViewBinding(TbTranferOfferActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbTranferOfferActivity_ViewBinding(final TbTranferOfferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of these views fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_gonglue, "field 'tvGonglue' and method 'onViewClicked'");
    target.tvGonglue = Utils.castView(view, R.id.tv_gonglue, "field 'tvGonglue'", TextView.class);
    gonglueViewRef = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them, so a quick
    // double tap on a view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent, "field 'tvAgent' and method 'onViewClicked'");
    target.tvAgent = Utils.castView(view, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    agentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", EditText.class);
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvProdName = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tvProdName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.etYdPrice = Utils.findRequiredViewAsType(source, R.id.et_yd_price, "field 'etYdPrice'", EditText.class);
    target.llYdPrice = Utils.findRequiredViewAsType(source, R.id.ll_yd_price, "field 'llYdPrice'", LinearLayout.class);
    target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    target.etWkPrice = Utils.findRequiredViewAsType(source, R.id.et_wk_price, "field 'etWkPrice'", EditText.class);
    target.llWkPrice = Utils.findRequiredViewAsType(source, R.id.ll_wk_price, "field 'llWkPrice'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.tvJisuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_jisuan_price, "field 'tvJisuanPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TbTranferOfferActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tvGonglue = null;
    target.tvAgent = null;
    target.etOrderId = null;
    target.ivProd = null;
    target.tvProdName = null;
    target.tvVersionName = null;
    target.tvPrice = null;
    target.tvYzfPrice = null;
    target.etYdPrice = null;
    target.llYdPrice = null;
    target.tvLowPrice = null;
    target.tvDzfPrice = null;
    target.etWkPrice = null;
    target.llWkPrice = null;
    target.etPrice = null;
    target.tvZf = null;
    target.tvJisuanPrice = null;
    target.recyclerView = null;
    target.tvPublish = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which captures
    // target.
    gonglueViewRef.setOnClickListener(null);
    gonglueViewRef = null;
    agentViewRef.setOnClickListener(null);
    agentViewRef = null;
    publishViewRef.setOnClickListener(null);
    publishViewRef = null;
  }
}
