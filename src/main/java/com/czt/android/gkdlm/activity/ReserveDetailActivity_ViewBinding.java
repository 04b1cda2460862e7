/*
 * Binds ReserveDetailActivity's display fields, mostly TextViews plus a few layouts and images, to
 * views found by id. Clicks on seven views are routed to the single handler onClickBt. Five of
 * those clickable views also fill fields; to_product_detail and to_shop get only listeners, and
 * their references are kept just so unbind can detach them. Every lookup is required, so the
 * constructor needs a layout that holds all the ids. unbind then nulls every field and clears the
 * seven listeners in one pass.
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

public class ReserveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how a repeated unbind is detected.
   */
  private ReserveDetailActivity target;

  /**
   * These seven view references exist only so unbind can remove the click listeners attached
   * below; the activity never reads them.
   */
  private View viewToProductDetail;

  private View viewToShop;

  private View viewImgExpand1;

  private View viewImgExpand2;

  private View viewOrderNumber;

  private View viewBottomCancel;

  private View viewBottomCyan;

  @UiThread
  public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target) {
    // Uses the decor view as the lookup root, so every bound id must be somewhere in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveDetailActivity_ViewBinding(final ReserveDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field if it has one,
    // stored for unbind, then given a listener.
    View view;
    // findRequiredViewAsType throws if an id is missing or its view is not of the given type. A
    // layout change that drops or retypes any of these views therefore fails here at bind time,
    // not later through a null field.
    target.tv_yuliu = Utils.findRequiredViewAsType(source, R.id.tv_yuliu, "field 'tv_yuliu'", TextView.class);
    target.tv_yuding = Utils.findRequiredViewAsType(source, R.id.tv_yuding, "field 'tv_yuding'", TextView.class);
    target.tv_yuliu_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuliu_amount, "field 'tv_yuliu_amount'", TextView.class);
    target.tv_yuding_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuding_amount, "field 'tv_yuding_amount'", TextView.class);
    target.tv_yuding_time = Utils.findRequiredViewAsType(source, R.id.tv_yuding_time, "field 'tv_yuding_time'", TextView.class);
    target.tv_yuding_time_ = Utils.findRequiredViewAsType(source, R.id.tv_yuding_time_, "field 'tv_yuding_time_'", TextView.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    // The field name tv_pay_type differs from its id pay_type. The message string carries the
    // field name, so a lookup error names the Java field, not the id.
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'tv_pay_type'", TextView.class);
    // circle1 and circle2 are bound as plain View, so no type check applies to them.
    target.circle1 = Utils.findRequiredView(source, R.id.circle1, "field 'circle1'");
    target.circle2 = Utils.findRequiredView(source, R.id.circle2, "field 'circle2'");
    target.layout_yuliu = Utils.findRequiredViewAsType(source, R.id.layout_yuliu, "field 'layout_yuliu'", LinearLayout.class);
    // The message names both the field and the method because this view serves both; a missing id
    // reports both uses at once.
    view = Utils.findRequiredView(source, R.id.img_expand1, "field 'img_expand1' and method 'onClickBt'");
    target.img_expand1 = Utils.castView(view, R.id.img_expand1, "field 'img_expand1'", ImageView.class);
    viewImgExpand1 = view;
    // Every listener in this class calls the same onClickBt, so that handler has to tell the views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_expand2, "field 'img_expand2' and method 'onClickBt'");
    target.img_expand2 = Utils.castView(view, R.id.img_expand2, "field 'img_expand2'", ImageView.class);
    viewImgExpand2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.top_time = Utils.findRequiredViewAsType(source, R.id.top_time, "field 'top_time'", TextView.class);
    target.bottom_time = Utils.findRequiredViewAsType(source, R.id.bottom_time, "field 'bottom_time'", TextView.class);
    target.tv_top_status = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'tv_top_status'", TextView.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    // order_number is both a displayed TextView and a click target, so its field and its listener
    // both depend on this single lookup.
    view = Utils.findRequiredView(source, R.id.order_number, "field 'order_number' and method 'onClickBt'");
    target.order_number = Utils.castView(view, R.id.order_number, "field 'order_number'", TextView.class);
    viewOrderNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_cancel, "field 'tv_bottom_cancel' and method 'onClickBt'");
    target.tv_bottom_cancel = Utils.castView(view, R.id.tv_bottom_cancel, "field 'tv_bottom_cancel'", TextView.class);
    viewBottomCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    // layout_bottom is bound between its two clickable children; the order of lookups has no
    // effect because each one is independent.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_cyan, "field 'tv_bottom_cyan' and method 'onClickBt'");
    target.tv_bottom_cyan = Utils.castView(view, R.id.tv_bottom_cyan, "field 'tv_bottom_cyan'", TextView.class);
    viewBottomCyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.layout_progress1 = Utils.findRequiredViewAsType(source, R.id.layout_progress1, "field 'layout_progress1'", LinearLayout.class);
    target.layout_progress2 = Utils.findRequiredViewAsType(source, R.id.layout_progress2, "field 'layout_progress2'", LinearLayout.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.layout_refund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layout_refund'", LinearLayout.class);
    // This view has no field, so only the method is named in the error message, and the reference
    // is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.to_product_detail, "method 'onClickBt'");
    viewToProductDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_shop, "method 'onClickBt'");
    viewToShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveDetailActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws rather than touching view
    // references that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree once unbinding is
    // done.
    target.tv_yuliu = null;
    target.tv_yuding = null;
    target.tv_yuliu_amount = null;
    target.tv_yuding_amount = null;
    target.tv_yuding_time = null;
    target.tv_yuding_time_ = null;
    target.pay_number = null;
    target.pay_amount = null;
    target.order_time = null;
    target.pay_time = null;
    target.tv_pay_type = null;
    target.circle1 = null;
    target.circle2 = null;
    target.layout_yuliu = null;
    target.img_expand1 = null;
    target.img_expand2 = null;
    target.top_time = null;
    target.bottom_time = null;
    target.tv_top_status = null;
    target.tv_top_tip = null;
    target.order_number = null;
    target.tv_order_time = null;
    target.tv_product_price = null;
    target.tv_product_title = null;
    target.tv_product_amount = null;
    target.img_product = null;
    target.tv_shopName = null;
    target.tv_bottom_cancel = null;
    target.layout_bottom = null;
    target.tv_bottom_cyan = null;
    target.layout_progress1 = null;
    target.layout_progress2 = null;
    target.tv_refund_amount = null;
    target.layout_refund = null;

    // Listeners are removed through the stored views rather than the activity's fields. Those
    // fields are already null, and to_product_detail and to_shop never had fields.
    viewImgExpand1.setOnClickListener(null);
    viewImgExpand1 = null;
    viewImgExpand2.setOnClickListener(null);
    viewImgExpand2 = null;
    viewOrderNumber.setOnClickListener(null);
    viewOrderNumber = null;
    viewBottomCancel.setOnClickListener(null);
    viewBottomCancel = null;
    viewBottomCyan.setOnClickListener(null);
    viewBottomCyan = null;
    viewToProductDetail.setOnClickListener(null);
    viewToProductDetail = null;
    viewToShop.setOnClickListener(null);
    viewToShop = null;
  }
}
