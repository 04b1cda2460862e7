/*
 * Binds twenty-seven view fields of BKOrderConfirmActivity from its layout and sends taps on
 * rl_address, tv_pay and ll_baoyouquan to the activity's onViewClicked. Each view is looked up by
 * id inside a source view and cast to the field's declared type. The three clickable views are
 * also kept here so that unbind can remove their listeners. unbind nulls every field it set on the
 * activity and can run only once; after it, those fields read null.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class BKOrderConfirmActivity_ViewBinding implements Unbinder {
  private BKOrderConfirmActivity target;

  private View rlAddressView;
  private View tvPayView;
  private View llBaoyouquanView;

  @UiThread
  public BKOrderConfirmActivity_ViewBinding(BKOrderConfirmActivity target) {
    // Uses the window's decor view as the lookup root, which holds the layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BKOrderConfirmActivity_ViewBinding(final BKOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step and throws if the
    // id is missing or the view has another type.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Clickable views are first found as plain Views, then cast for the field, and the raw View is
    // kept in rlAddressView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // All three clickable views share the single onViewClicked, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    // toShop, like toProductDetail below, is bound only as a field; no listener is attached to it
    // here.
    target.toShop = Utils.findRequiredViewAsType(source, R.id.to_shop, "field 'toShop'", LinearLayout.class);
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
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // The pay view gets the same debounced forwarding, so rapid repeat taps are dropped before
    // they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBaoyouquan = Utils.findRequiredViewAsType(source, R.id.tv_baoyouquan, "field 'tvBaoyouquan'", TextView.class);
    // llBaoyouquan is the third and last clickable view; tvBaoyouquan just above it is bound as a
    // plain field only.
    view = Utils.findRequiredView(source, R.id.ll_baoyouquan, "field 'llBaoyouquan' and method 'onViewClicked'");
    target.llBaoyouquan = Utils.castView(view, R.id.ll_baoyouquan, "field 'llBaoyouquan'", LinearLayout.class);
    llBaoyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAddSel = Utils.findRequiredViewAsType(source, R.id.iv_add_sel, "field 'ivAddSel'", ImageView.class);
    target.ivBaoyouquanMore = Utils.findRequiredViewAsType(source, R.id.iv_baoyouquan_more, "field 'ivBaoyouquanMore'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BKOrderConfirmActivity target = this.target;
    // Throws on a second call, so release happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the released state is recorded before any field is touched.
    this.target = null;

    // Nulling the activity's fields stops it holding views after unbind; any code that reads them
    // later gets null.
    target.addressName = null;
    target.addressPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvShopName = null;
    target.toShop = null;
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
    target.tvKuaidi = null;
    target.tvPayAmount = null;
    target.tvPay = null;
    target.tvBaoyouquan = null;
    target.llBaoyouquan = null;
    target.ivAddSel = null;
    target.ivBaoyouquanMore = null;
    target.llPay = null;

    // Removing the three listeners breaks the path from each view back to the activity captured in
    // its anonymous listener.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llBaoyouquanView.setOnClickListener(null);
    llBaoyouquanView = null;
  }
}
