/*
 * Binds the views of BuyTransferActivity's layout to its fields and sends clicks on six views to
 * its onClickBt(View) method. The constructor looks up each id under the source view through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong class. Each
 * clicked view is also kept in a private field so that unbind can detach its listener later.
 * unbind works once, after construction: it clears the activity's fields first and the listeners
 * second.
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

public class BuyTransferActivity_ViewBinding implements Unbinder {
  private BuyTransferActivity target;

  /**
   * Clicked views are kept here as well as in target's fields for two reasons: three of them have
   * no target field, and unbind nulls target's fields before it detaches the listeners.
   */
  private View shopNameView;
  private View orderNumberView;
  private View payView;
  private View imgBackView;
  private View bottomCancelView;
  private View productDetailView;

  @UiThread
  public BuyTransferActivity_ViewBinding(BuyTransferActivity target) {
    // Uses the window's decor view as the root, so ids are searched for across the whole window
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTransferActivity_ViewBinding(final BuyTransferActivity target, View source) {
    this.target = target;

    // The description string goes into ButterKnife's error message if the id is absent or the view
    // is not of the given class.
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.tv_yuliu_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuliu_amount, "field 'tv_yuliu_amount'", TextView.class);
    target.tv_yuding_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuding_amount, "field 'tv_yuding_amount'", TextView.class);
    target.tv_transfer_price = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tv_transfer_price'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The same instance therefore holds the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tv_shopName' and method 'onClickBt'");
    target.tv_shopName = Utils.castView(view, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    shopNameView = view;
    // Every listener passes on the clicked view itself, so onClickBt tells the six sources apart
    // by view id. DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.tv_deposit_price = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tv_deposit_price'", TextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_number, "field 'order_number' and method 'onClickBt'");
    target.order_number = Utils.castView(view, R.id.order_number, "field 'order_number'", TextView.class);
    orderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.tv_supplement_time = Utils.findRequiredViewAsType(source, R.id.tv_supplement_time, "field 'tv_supplement_time'", TextView.class);
    target.order_time_text = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'order_time_text'", TextView.class);
    target.layout_in_transfer = Utils.findRequiredViewAsType(source, R.id.layout_in_transfer, "field 'layout_in_transfer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickBt'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.tv_transfer_user = Utils.findRequiredViewAsType(source, R.id.tv_transfer_user, "field 'tv_transfer_user'", TextView.class);
    // img_back, tv_bottom_cancel and to_product_detail are click targets only, and the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_cancel, "method 'onClickBt'");
    bottomCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_product_detail, "method 'onClickBt'");
    productDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTransferActivity target = this.target;
    // A repeated unbind fails here, because this.target is cleared just below and the listener
    // views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_product = null;
    target.tv_product_price = null;
    target.tv_product_title = null;
    target.tv_product_amount = null;
    target.tv_yuliu_amount = null;
    target.tv_yuding_amount = null;
    target.tv_transfer_price = null;
    target.tv_shopName = null;
    target.order_price = null;
    target.tv_deposit_price = null;
    target.order_amount = null;
    target.order_number = null;
    target.order_time = null;
    target.tv_supplement_time = null;
    target.order_time_text = null;
    target.layout_in_transfer = null;
    target.tv_pay = null;
    target.tv_transfer_user = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity through the
    // captured final target.
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    orderNumberView.setOnClickListener(null);
    orderNumberView = null;
    payView.setOnClickListener(null);
    payView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    bottomCancelView.setOnClickListener(null);
    bottomCancelView = null;
    productDetailView.setOnClickListener(null);
    productDetailView = null;
  }
}
