/*
 * Binds the views of the transfer-detail screen to fields of a TransferDetailActivity and sends
 * clicks on six views to its onClickBt(View) handler. The constructor resolves each ID under a
 * root view, casts it to the field's type and keeps each clickable View privately. unbind, called
 * once afterwards, nulls the activity's fields and detaches the listeners, so nothing here keeps
 * the activity or its views alive.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private TransferDetailActivity target;

  /**
   * These Views are kept only so unbind can remove their click listeners. img_back and
   * to_product_detail have no activity field, so these are their only references.
   */
  private View bottomCancelView;

  private View shopNameView;

  private View orderNumberView;

  private View payView;

  private View imgBackView;

  private View toProductDetailView;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // The decor view root means IDs are searched across the whole window, so the layout must be
    // inflated before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(final TransferDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type throws IllegalStateException, with a message built
    // from the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.tv_bottom_cancel, "field 'tv_bottom_cancel' and method 'onClickBt'");
    target.tv_bottom_cancel = Utils.castView(view, R.id.tv_bottom_cancel, "field 'tv_bottom_cancel'", TextView.class);
    bottomCancelView = view;
    // Every listener forwards the clicked view to onClickBt, so the handler can tell the six
    // sources apart only by that view. The debouncing base class drops a repeat tap that arrives
    // before the previous click's main-thread post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.tv_top_status = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'tv_top_status'", TextView.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.tv_yuliu_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuliu_amount, "field 'tv_yuliu_amount'", TextView.class);
    target.tv_yuding_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuding_amount, "field 'tv_yuding_amount'", TextView.class);
    target.tv_transfer_price = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tv_transfer_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tv_shopName' and method 'onClickBt'");
    target.tv_shopName = Utils.castView(view, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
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
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.layout_yuliu = Utils.findRequiredViewAsType(source, R.id.layout_yuliu, "field 'layout_yuliu'", LinearLayout.class);
    // circle1 and line are stored as plain View with no cast, so a view of any type under these
    // IDs is accepted.
    target.circle1 = Utils.findRequiredView(source, R.id.circle2, "field 'circle1'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickBt'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.tv_supplement_time = Utils.findRequiredViewAsType(source, R.id.tv_supplement_time, "field 'tv_supplement_time'", TextView.class);
    target.bottom_time = Utils.findRequiredViewAsType(source, R.id.bottom_time, "field 'bottom_time'", TextView.class);
    target.layout_order_finish = Utils.findRequiredViewAsType(source, R.id.layout_order_finish, "field 'layout_order_finish'", FrameLayout.class);
    target.order_finish_time = Utils.findRequiredViewAsType(source, R.id.order_finish_time, "field 'order_finish_time'", TextView.class);
    target.order_time_text = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'order_time_text'", TextView.class);
    target.frame_transfer_user = Utils.findRequiredViewAsType(source, R.id.frame_transfer_user, "field 'frame_transfer_user'", FrameLayout.class);
    target.tv_transfer_user = Utils.findRequiredViewAsType(source, R.id.tv_transfer_user, "field 'tv_transfer_user'", TextView.class);
    // img_back and to_product_detail are bound for clicks only, and no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_product_detail, "method 'onClickBt'");
    toProductDetailView = view;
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
    TransferDetailActivity target = this.target;
    // The check and the clear come first, so calling unbind twice fails at once rather than midway
    // through the field list.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, including those never
    // given a listener.
    target.tv_bottom_cancel = null;
    target.tv_top_status = null;
    target.tv_top_tip = null;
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
    target.layout_bottom = null;
    target.layout_yuliu = null;
    target.circle1 = null;
    target.line = null;
    target.tv_pay = null;
    target.tv_supplement_time = null;
    target.bottom_time = null;
    target.layout_order_finish = null;
    target.order_finish_time = null;
    target.order_time_text = null;
    target.frame_transfer_user = null;
    target.tv_transfer_user = null;

    // Removing each listener releases the anonymous class that captured target. The private View
    // field is then cleared so this object holds nothing either.
    bottomCancelView.setOnClickListener(null);
    bottomCancelView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    orderNumberView.setOnClickListener(null);
    orderNumberView = null;
    payView.setOnClickListener(null);
    payView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    toProductDetailView.setOnClickListener(null);
    toProductDetailView = null;
  }
}
