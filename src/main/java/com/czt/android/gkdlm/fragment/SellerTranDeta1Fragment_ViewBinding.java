/*
 * Wires the views of a transfer-detail fragment's layout to that fragment's fields, and hooks five
 * of them to its onViewClicked handler. The constructor finds each view in the given source by id,
 * casts it to the field's type and stores it on the target. unbind reverses this. Between the two
 * calls the binder keeps the target and the five clickable views. unbind may run only once after
 * construction.
 */
package com.czt.android.gkdlm.fragment;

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

public class SellerTranDeta1Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private SellerTranDeta1Fragment target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views and detach their
   * listeners after it has nulled those fields.
   */
  private View tvCopyClickView;
  private View tvCopyOrderClickView;
  private View ivPic1ClickView;
  private View ivPic2ClickView;
  private View ivPic3ClickView;

  /**
   * Must run on the main thread. Each required lookup throws if the id is absent from source or
   * the view has another type, and the quoted text names the field in that error, so a layout
   * missing any of these ids fails here.
   */
  @UiThread
  public SellerTranDeta1Fragment_ViewBinding(final SellerTranDeta1Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same instance can be both
    // cast into the field and given a listener.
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
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    tvCopyClickView = view;
    // The debouncing listener drops further clicks until the main thread has run its posted
    // re-enable, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so any distinction between the sources rests
        // on the view passed in.
        target.onViewClicked(v);
      }
    });
    target.tvTransferFrom = Utils.findRequiredViewAsType(source, R.id.tv_transfer_from, "field 'tvTransferFrom'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "field 'tvCopyOrder' and method 'onViewClicked'");
    target.tvCopyOrder = Utils.castView(view, R.id.tv_copy_order, "field 'tvCopyOrder'", ImageView.class);
    tvCopyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    ivPic1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    ivPic2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    ivPic3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llDingdanjietu = Utils.findRequiredViewAsType(source, R.id.ll_dingdanjietu, "field 'llDingdanjietu'", LinearLayout.class);
    target.tvShijizhifu = Utils.findRequiredViewAsType(source, R.id.tv_shijizhifu, "field 'tvShijizhifu'", TextView.class);
    target.tvPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'", TextView.class);
    target.tvAccTime = Utils.findRequiredViewAsType(source, R.id.tv_acc_time, "field 'tvAccTime'", TextView.class);
  }

  /**
   * CallSuper requires overriding methods to call this one. A second call throws
   * IllegalStateException, because the first call set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellerTranDeta1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binder's own reference first is what makes the check above reject any later
    // call.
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
    target.tvTransferFrom = null;
    target.tvAgent = null;
    target.tvOrderId = null;
    target.tvCopyOrder = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvRemark = null;
    target.llDingdanjietu = null;
    target.tvShijizhifu = null;
    target.tvPeisongfangshi = null;
    target.tvAccTime = null;

    // Setting a null listener drops the anonymous listeners that capture target, so these views no
    // longer hold the fragment after unbinding.
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    tvCopyOrderClickView.setOnClickListener(null);
    tvCopyOrderClickView = null;
    ivPic1ClickView.setOnClickListener(null);
    ivPic1ClickView = null;
    ivPic2ClickView.setOnClickListener(null);
    ivPic2ClickView = null;
    ivPic3ClickView.setOnClickListener(null);
    ivPic3ClickView = null;
  }
}
