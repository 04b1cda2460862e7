/*
 * Looks up the fragment's views in an inflated layout by resource id, stores each one in a field
 * of the fragment, and routes taps on eleven of them to the fragment's single onViewClicked
 * method. The constructor does all lookups and listener wiring in one pass and must run after the
 * layout exists. unbind reverses it: it nulls the fragment's view fields, then detaches the
 * listeners through the View references kept in this object. The target field is the shared state:
 * it is non-null between binding and unbinding, and null afterwards.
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

public class SellerTranDeta4Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, and that null is what makes a second
   * unbind call fail.
   */
  private SellerTranDeta4Fragment target;

  /**
   * Each of the eleven clickable views is kept here as well as in the fragment. unbind nulls the
   * fragment's fields first, so these copies are what it uses to remove the click listeners
   * afterwards.
   */
  private View tvCopyTbIdView;
  private View tvCopyPhoneView;
  private View tvCopyWechatView;
  private View tvCopyView;
  private View tvOrderIdView;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;
  private View ivPic5View;
  private View ivPic6View;

  @UiThread
  public SellerTranDeta4Fragment_ViewBinding(final SellerTranDeta4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one call. A view of a different class
    // than the one given also fails with an exception that names the field.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTbId = Utils.findRequiredViewAsType(source, R.id.tv_tb_id, "field 'tvTbId'", TextView.class);
    // For clickable views, the lookup and the cast are two steps because the same plain View is
    // needed for both the field and the listener. The description names both the field and the
    // method so an error points at either use.
    view = Utils.findRequiredView(source, R.id.tv_copy_tb_id, "field 'tvCopyTbId' and method 'onViewClicked'");
    target.tvCopyTbId = Utils.castView(view, R.id.tv_copy_tb_id, "field 'tvCopyTbId'", TextView.class);
    tvCopyTbIdView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. All eleven listeners call the same onViewClicked, so that method has to
    // tell the views apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_phone, "field 'tvCopyPhone' and method 'onViewClicked'");
    target.tvCopyPhone = Utils.castView(view, R.id.tv_copy_phone, "field 'tvCopyPhone'", TextView.class);
    tvCopyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "field 'tvCopyWechat' and method 'onViewClicked'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", TextView.class);
    tvCopyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvProdName = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tvProdName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
    target.tvTransferId = Utils.findRequiredViewAsType(source, R.id.tv_transfer_id, "field 'tvTransferId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    // This view is cast to ImageView, so the layout element with this id must be an ImageView or a
    // subclass of it, or the cast check throws.
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTransferFrom = Utils.findRequiredViewAsType(source, R.id.tv_transfer_from, "field 'tvTransferFrom'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    // Here the order-id text itself is the clickable view.
    view = Utils.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId' and method 'onViewClicked'");
    target.tvOrderId = Utils.castView(view, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    tvOrderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound without a listener, so taps on it do not reach onViewClicked through this
    // binding.
    target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tv_copy_order, "field 'tvCopyOrder'", ImageView.class);
    // The six picture views all get the same handler. For example, a tap on iv_pic3 reaches
    // onViewClicked with the iv_pic3 view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'ivPic5' and method 'onViewClicked'");
    target.ivPic5 = Utils.castView(view, R.id.iv_pic5, "field 'ivPic5'", ImageView.class);
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'ivPic6' and method 'onViewClicked'");
    target.ivPic6 = Utils.castView(view, R.id.iv_pic6, "field 'ivPic6'", ImageView.class);
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are only looked up and stored; none of them gets a listener.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llTaobao = Utils.findRequiredViewAsType(source, R.id.ll_taobao, "field 'llTaobao'", LinearLayout.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.llDdjtGzpz = Utils.findRequiredViewAsType(source, R.id.ll_ddjt_gzpz, "field 'llDdjtGzpz'", LinearLayout.class);
    target.tvShijizhifu = Utils.findRequiredViewAsType(source, R.id.tv_shijizhifu, "field 'tvShijizhifu'", TextView.class);
    target.tvPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerTranDeta4Fragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the first call already marks the binding as used even if
    // a later step throws.
    this.target = null;

    // Nulling every view field stops the fragment from keeping the old view tree reachable while
    // it outlives its view. Code that reads these fields after unbind sees null.
    target.tvState = null;
    target.tvTbId = null;
    target.tvCopyTbId = null;
    target.tvPhone = null;
    target.tvCopyPhone = null;
    target.tvWechat = null;
    target.tvCopyWechat = null;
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
    target.ivPic4 = null;
    target.ivPic5 = null;
    target.ivPic6 = null;
    target.tvRemark = null;
    target.llTaobao = null;
    target.tvTransferTime = null;
    target.llDdjtGzpz = null;
    target.tvShijizhifu = null;
    target.tvPeisongfangshi = null;

    // Each anonymous listener captures target and this binding, so a view keeping its listener
    // would keep both reachable. Passing null removes the listener, and the held reference is
    // dropped right after.
    tvCopyTbIdView.setOnClickListener(null);
    tvCopyTbIdView = null;
    tvCopyPhoneView.setOnClickListener(null);
    tvCopyPhoneView = null;
    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvOrderIdView.setOnClickListener(null);
    tvOrderIdView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View = null;
    ivPic6View.setOnClickListener(null);
    ivPic6View = null;
  }
}
