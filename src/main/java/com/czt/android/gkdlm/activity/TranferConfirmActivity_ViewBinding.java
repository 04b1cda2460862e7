/*
 * Looks up the views of the transfer-confirm layout and stores them in the matching fields of
 * TranferConfirmActivity, failing fast if any view is absent or of the wrong type. The views
 * behind tvPay, llPay and llBaoyouquan also get debounced click listeners, and each one forwards
 * its clicks to target.onViewClicked. unbind reverses all of this and may run only once, after
 * which the activity's view fields are null.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TranferConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and the null check then turns a second unbind into
   * an exception.
   */
  private TranferConfirmActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners even after the
   * matching activity fields have been cleared.
   */
  private View viewTvPay;

  private View viewLlPay;

  private View viewLlBaoyouquan;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView, or the lookups fail.
   */
  @UiThread
  public TranferConfirmActivity_ViewBinding(TranferConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranferConfirmActivity_ViewBinding(final TranferConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted string names the field in that error.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.imgXianhuoTag = Utils.findRequiredViewAsType(source, R.id.img_xianhuo_tag, "field 'imgXianhuoTag'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvProdOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_prod_one_price, "field 'tvProdOnePrice'", TextView.class);
    target.toProductDetail = Utils.findRequiredViewAsType(source, R.id.to_product_detail, "field 'toProductDetail'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvDingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tvDingjin'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tvWeikuan'", TextView.class);
    target.tvZrjg = Utils.findRequiredViewAsType(source, R.id.tv_zrjg, "field 'tvZrjg'", TextView.class);
    target.tvXbyj = Utils.findRequiredViewAsType(source, R.id.tv_xbyj, "field 'tvXbyj'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    target.tvBottomNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_num, "field 'tvBottomNum'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // For clickable views the raw View is found first, then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's debounce is
    // reset, so a quick double tap calls onViewClicked once; the activity tells the sources apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhengfu = Utils.findRequiredViewAsType(source, R.id.tv_zhengfu, "field 'tvZhengfu'", TextView.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.tvBaoyouquan = Utils.findRequiredViewAsType(source, R.id.tv_baoyouquan, "field 'tvBaoyouquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baoyouquan, "field 'llBaoyouquan' and method 'onViewClicked'");
    target.llBaoyouquan = Utils.castView(view, R.id.ll_baoyouquan, "field 'llBaoyouquan'", LinearLayout.class);
    viewLlBaoyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The first call clears everything; any later call throws IllegalStateException instead of
   * failing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    TranferConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state counts as already unbound from this point on.
    this.target = null;

    target.imgProduct = null;
    target.imgXianhuoTag = null;
    target.tvProductTitle = null;
    target.tvVersionName = null;
    target.tvProdOnePrice = null;
    target.toProductDetail = null;
    target.layoutProduct = null;
    target.tvBuyTip = null;
    target.tvNum = null;
    target.tv1 = null;
    target.tvDingjin = null;
    target.tv2 = null;
    target.tvWeikuan = null;
    target.tvZrjg = null;
    target.tvXbyj = null;
    target.sw = null;
    target.tvBottomNum = null;
    target.tvPayAmount = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvZhengfu = null;
    target.tvKuaidi = null;
    target.tvBaoyouquan = null;
    target.llBaoyouquan = null;

    // Removing the listeners matters because each anonymous listener holds the final target, which
    // would otherwise keep the activity reachable from these views.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewLlBaoyouquan.setOnClickListener(null);
    viewLlBaoyouquan = null;
  }
}
