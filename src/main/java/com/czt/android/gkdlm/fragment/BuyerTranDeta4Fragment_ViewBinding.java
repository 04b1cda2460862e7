/*
 * Binds the views of a BuyerTranDeta4Fragment layout to the fragment's fields and sends clicks on
 * two text views to the fragment's onViewClicked. The constructor looks up each required view by
 * id in the source view and casts it to the field's type. It keeps the two clickable views so
 * unbind can detach their listeners later. unbind clears the fragment's fields and listeners, and
 * a second call throws.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class BuyerTranDeta4Fragment_ViewBinding implements Unbinder {
  private BuyerTranDeta4Fragment target;

  /**
   * Kept only so unbind can remove the click listener set on the copy view.
   */
  private View tvCopyView;

  private View tvToOrderView;

  @UiThread
  public BuyerTranDeta4Fragment_ViewBinding(final BuyerTranDeta4Fragment target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvProdName = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tvProdName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
    target.tvTransferId = Utils.findRequiredViewAsType(source, R.id.tv_transfer_id, "field 'tvTransferId'", TextView.class);
    // Looked up untyped first because this one view is both the tvCopy field and a click source;
    // castView then checks its type. The description names both uses for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call this same method with the clicked view, so the fragment must
        // tell them apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.tvAccTime = Utils.findRequiredViewAsType(source, R.id.tv_acc_time, "field 'tvAccTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'tvToOrder' and method 'onViewClicked'");
    target.tvToOrder = Utils.castView(view, R.id.tv_to_order, "field 'tvToOrder'", TextView.class);
    tvToOrderView = view;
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
    BuyerTranDeta4Fragment target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.tvState = null;
    target.ivProd = null;
    target.tvProdName = null;
    target.tvVersionName = null;
    target.tvPrice = null;
    target.tvYzfPrice = null;
    target.tvDzfPrice = null;
    target.tvTransferPrice = null;
    target.tvTransferId = null;
    target.tvCopy = null;
    target.tvAccTime = null;
    target.tvToOrder = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvToOrderView.setOnClickListener(null);
    tvToOrderView = null;
  }
}
