/*
 * Binds the offer screen's views to the fields of TranferOfferActivity and sends clicks on the
 * computed-price and publish views to its onViewClicked. Each lookup fails fast if a required view
 * is missing or has the wrong type. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TranferOfferActivity_ViewBinding implements Unbinder {
  private TranferOfferActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields have been set
   * to null.
   */
  private View viewTvJisuanPrice;

  private View viewTvPublish;

  @UiThread
  public TranferOfferActivity_ViewBinding(TranferOfferActivity target) {
    // Searches from the decor view, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranferOfferActivity_ViewBinding(final TranferOfferActivity target, View source) {
    this.target = target;

    View view;
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvProdName = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tvProdName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    // The view is found once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_jisuan_price, "field 'tvJisuanPrice' and method 'onViewClicked'");
    target.tvJisuanPrice = Utils.castView(view, R.id.tv_jisuan_price, "field 'tvJisuanPrice'", TextView.class);
    viewTvJisuanPrice = view;
    // The debounced listener ignores repeated clicks that arrive before it resets, which helps
    // keep a double tap on publish from sending two create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranferOfferActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProd = null;
    target.tvProdName = null;
    target.tvVersionName = null;
    target.tvPrice = null;
    target.tvYzfPrice = null;
    target.tvLowPrice = null;
    target.tvDzfPrice = null;
    target.etPrice = null;
    target.tvZf = null;
    target.tvJisuanPrice = null;
    target.tvPublish = null;

    // Detaching the listeners drops their hold on the activity captured as target.
    viewTvJisuanPrice.setOnClickListener(null);
    viewTvJisuanPrice = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
  }
}
