/*
 * Binds BuyerTranferDetailsActivity's layout views to its fields and sends clicks on five of them
 * to its onViewClicked(View) method. The constructor looks up each id under the source view and
 * keeps the clicked views privately, so that unbind can remove their listeners. unbind then nulls
 * the activity's fields and detaches those listeners, in that order. Lookups go through
 * ButterKnife's Utils, which throws an exception naming the field when a required id is missing or
 * the view has the wrong class. The layout must therefore contain every id used here.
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

public class BuyerTranferDetailsActivity_ViewBinding implements Unbinder {
  private BuyerTranferDetailsActivity target;

  /**
   * Each view with a click listener is kept here too, because unbind clears target.ivBack and the
   * others before it detaches the listeners.
   */
  private View ivBackView;
  private View ivCostumerView;
  private View tvCopyView;
  private View tvBottomLeftView;
  private View tvBottomRightView;

  @UiThread
  public BuyerTranferDetailsActivity_ViewBinding(BuyerTranferDetailsActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerTranferDetailsActivity_ViewBinding(final BuyerTranferDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found as a plain View and then cast, so the instance stored in target.ivBack is
    // the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners pass on the clicked view, so onViewClicked has to branch on its id.
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_costumer, "field 'ivCostumer' and method 'onViewClicked'");
    target.ivCostumer = Utils.castView(view, R.id.iv_costumer, "field 'ivCostumer'", ImageView.class);
    ivCostumerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 to view4 are bound as plain Views with no class check, unlike the typed lookups that
    // follow.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.llDian = Utils.findRequiredViewAsType(source, R.id.ll_dian, "field 'llDian'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.llTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'llTv'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvProdName = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tvProdName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
    target.tvTransferId = Utils.findRequiredViewAsType(source, R.id.tv_transfer_id, "field 'tvTransferId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    // tvCopy is looked up and cast as an ImageView, so both the field and the layout element must
    // be image views.
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccTime = Utils.findRequiredViewAsType(source, R.id.tv_acc_time, "field 'tvAccTime'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvShijizhifu = Utils.findRequiredViewAsType(source, R.id.tv_shijizhifu, "field 'tvShijizhifu'", TextView.class);
    // The two bottom views share onViewClicked with the header icons and the copy view, and that
    // handler alone decides what each one does.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerTranferDetailsActivity target = this.target;
    // Guards against a second unbind. this.target is cleared just below, so a repeated call throws
    // IllegalStateException instead of reaching the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree once the bindings are
    // released.
    target.ivBack = null;
    target.ivCostumer = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.llDian = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTv = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvRemark = null;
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
    target.rlToolbar = null;
    target.tvShijizhifu = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.layoutBottom = null;
    target.tvPeisongfangshi = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCostumerView.setOnClickListener(null);
    ivCostumerView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
  }
}
