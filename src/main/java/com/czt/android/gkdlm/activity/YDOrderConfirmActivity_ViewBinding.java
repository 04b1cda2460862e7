/*
 * Wires the views of YDOrderConfirmActivity's layout into the activity's fields and routes clicks
 * on five of them to its onViewClicked method, then undoes all of that in unbind. Construction
 * looks up each view by resource id under a root view and casts it to the field's type. For each
 * clickable view it also installs a debouncing listener and remembers that view in a private
 * field. unbind clears the activity's fields and detaches those listeners through the saved views,
 * so it needs no second lookup. Construction must come first, and unbind may run only once per
 * binding.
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

public class YDOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private YDOrderConfirmActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach exactly those listeners even
   * after the activity's own fields have been nulled.
   */
  private View imgReduceClickView;
  private View imgAddClickView;
  private View tvPayClickView;
  private View llBaoyouquanClickView;
  private View tvLqCardClickView;

  @UiThread
  public YDOrderConfirmActivity_ViewBinding(YDOrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so every id below must be reachable under
    // it; calling getWindow() here means the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDOrderConfirmActivity_ViewBinding(final YDOrderConfirmActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent or
    // the view is not of the given class, so a layout change surfaces at bind time rather than as
    // a later NullPointerException.
    target.ivAddBg = Utils.findRequiredViewAsType(source, R.id.iv_add_bg, "field 'ivAddBg'", ImageView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.toShop = Utils.findRequiredViewAsType(source, R.id.to_shop, "field 'toShop'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.imgXianhuoTag = Utils.findRequiredViewAsType(source, R.id.img_xianhuo_tag, "field 'imgXianhuoTag'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvProdOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_prod_one_price, "field 'tvProdOnePrice'", TextView.class);
    target.toProductDetail = Utils.findRequiredViewAsType(source, R.id.to_product_detail, "field 'toProductDetail'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    View view;
    // The description names both the field and the handler, since this one view serves both;
    // lookup and cast are split so the untyped view can also receive the listener.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceClickView = view;
    // The debouncing listener drops further clicks until the first one has been handled on the
    // main thread, so a rapid double tap on this view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, which has to tell them apart from v,
        // for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvDingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tvDingjin'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tvWeikuan'", TextView.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    // Bound as a Switch, so the element with this id must be a Switch or a subclass, otherwise the
    // type check fails.
    target.shArr = Utils.findRequiredViewAsType(source, R.id.sh_arr, "field 'shArr'", Switch.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBaoyouquan = Utils.findRequiredViewAsType(source, R.id.tv_baoyouquan, "field 'tvBaoyouquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baoyouquan, "field 'llBaoyouquan' and method 'onViewClicked'");
    target.llBaoyouquan = Utils.castView(view, R.id.ll_baoyouquan, "field 'llBaoyouquan'", LinearLayout.class);
    llBaoyouquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlZhuli = Utils.findRequiredViewAsType(source, R.id.rl_zhuli, "field 'rlZhuli'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lq_card, "field 'tvLqCard' and method 'onViewClicked'");
    target.tvLqCard = Utils.castView(view, R.id.tv_lq_card, "field 'tvLqCard'", TextView.class);
    tvLqCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tv_card_remark, "field 'tvCardRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls target before anything else, so a second unbind throws here instead of
    // touching the activity again.
    YDOrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to these fields on the activity yields null, so code
    // running after unbind must not use them.
    target.ivAddBg = null;
    target.addressName = null;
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
    target.imgReduce = null;
    target.tvNum = null;
    target.imgAdd = null;
    target.tv1 = null;
    target.tvDingjin = null;
    target.tv2 = null;
    target.tvWeikuan = null;
    target.tvKuaidi = null;
    target.shArr = null;
    target.tvPayAmount = null;
    target.tvPay = null;
    target.tvBaoyouquan = null;
    target.llBaoyouquan = null;
    target.rlZhuli = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvLqCard = null;
    target.tvCardRemark = null;

    // Detaching before dropping each saved view stops a later click from still calling
    // onViewClicked on the unbound activity.
    imgReduceClickView.setOnClickListener(null);
    imgReduceClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    llBaoyouquanClickView.setOnClickListener(null);
    llBaoyouquanClickView = null;
    tvLqCardClickView.setOnClickListener(null);
    tvLqCardClickView = null;
  }
}
