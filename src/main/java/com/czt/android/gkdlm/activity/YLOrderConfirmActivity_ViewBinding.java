/*
 * Binds YLOrderConfirmActivity's layout views to its fields and sends clicks on the reduce, add
 * and pay views to the activity's onViewClicked. It follows the same lookup, listen and unbind
 * steps as the other order confirmation binding, over a smaller set of views. Construction must
 * precede unbind, which clears every field and listener and can be called only once.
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

public class YLOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks a binding already released.
   */
  private YLOrderConfirmActivity target;

  /**
   * Only these three views get listeners, so only these three need to be kept for detaching later.
   */
  private View imgReduceClickView;
  private View imgAddClickView;
  private View tvPayClickView;

  @UiThread
  public YLOrderConfirmActivity_ViewBinding(YLOrderConfirmActivity target) {
    // Convenience form that searches the whole window; the two-argument constructor lets a caller
    // pass any root view that holds these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YLOrderConfirmActivity_ViewBinding(final YLOrderConfirmActivity target, View source) {
    this.target = target;

    // The first missing or wrongly typed view throws, so fields below it stay unassigned while
    // those above are already set.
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
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceClickView = view;
    // Each listener forwards the clicked view unchanged, so onViewClicked receives the reduce, add
    // or pay view itself and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // llPay is looked up only as a field, with no listener attached here, so it has no saved click
    // view.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YLOrderConfirmActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, llPay included, so a newly bound field
    // must be added in both places.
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
    target.tvPayAmount = null;
    target.tvPay = null;
    target.llPay = null;

    // Detaching before dropping each saved view keeps later clicks on these views from reaching
    // the released activity.
    imgReduceClickView.setOnClickListener(null);
    imgReduceClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
