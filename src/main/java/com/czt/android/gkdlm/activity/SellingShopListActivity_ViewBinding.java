/*
 * Connects the activity's six view fields to the views with the matching ids and clears them
 * again. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. findRequiredViewAsType fails if an id is missing from the layout or names a view
 * of another type. unbind nulls every field and may run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class SellingShopListActivity_ViewBinding implements Unbinder {
  private SellingShopListActivity target;

  @UiThread
  public SellingShopListActivity_ViewBinding(SellingShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellingShopListActivity_ViewBinding(SellingShopListActivity target,
      View source) {
    this.target = target;

    // Each id here must match the @BindView annotation on the same field in the activity.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'ivIcon'", ImageView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvMark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellingShopListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMark = null;
    target.tvPrice = null;
    target.tvBuyNum = null;
    target.slidingTablayout = null;
    target.viewpager = null;
  }
}
