/*
 * Wires a SellerTranDeta3Fragment's view fields to the views inside an inflated layout, and sends
 * clicks on eleven of those views to the fragment's onViewClicked. The constructor looks up each
 * view by resource id and casts it to the field's widget type. For each clickable view it also
 * keeps a private reference and installs a debouncing listener. unbind reverses this: it nulls
 * every fragment field, detaches every stored listener and drops the references, and it may be
 * called only once per binding.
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

/**
 * Implementing Unbinder lets the owner release every binding made here through a single unbind
 * call.
 */
public class SellerTranDeta3Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SellerTranDeta3Fragment target;

  /**
   * Each of these keeps a clickable view so unbind can remove its listener later. They are needed
   * because unbind nulls the fragment's own fields before it detaches the listeners.
   */
  private View tvCopyTbIdView;
  private View tvCopyPhoneView;
  private View tvCopyWechatView;
  private View tvCopyView;
  private View tvCopyOrderView;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;
  private View ivPic5View;
  private View ivPic6View;

  /**
   * Must run on the UI thread, and source is the root view searched for every id. Every lookup is
   * required, so if the layout lacks an id, or holds a view of another type there, the constructor
   * throws instead of leaving a null field. The quoted description strings only feed that error
   * message.
   */
  @UiThread
  public SellerTranDeta3Fragment_ViewBinding(final SellerTranDeta3Fragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the same found instance is
    // cast, stored and given a listener.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTbId = Utils.findRequiredViewAsType(source, R.id.tv_tb_id, "field 'tvTbId'", TextView.class);
    // The view is found once as a plain View and then cast, so the listener goes on the exact
    // object the field points at.
    view = Utils.findRequiredView(source, R.id.tv_copy_tb_id, "field 'tvCopyTbId' and method 'onViewClicked'");
    target.tvCopyTbId = Utils.castView(view, R.id.tv_copy_tb_id, "field 'tvCopyTbId'", TextView.class);
    tvCopyTbIdView = view;
    // The anonymous listener captures target, which keeps the fragment reachable from this view
    // until unbind clears the listener. DebouncingOnClickListener filters rapid repeated taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, and the fragment tells them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_phone, "field 'tvCopyPhone' and method 'onViewClicked'");
    target.tvCopyPhone = Utils.castView(view, R.id.tv_copy_phone, "field 'tvCopyPhone'", TextView.class);
    tvCopyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "field 'tvCopyWechat' and method 'onViewClicked'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", TextView.class);
    tvCopyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // tv_copy is cast to ImageView despite its prefix, so the layout must hold an image view at
    // that id or castView throws.
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTransferFrom = Utils.findRequiredViewAsType(source, R.id.tv_transfer_from, "field 'tvTransferFrom'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "field 'tvCopyOrder' and method 'onViewClicked'");
    target.tvCopyOrder = Utils.castView(view, R.id.tv_copy_order, "field 'tvCopyOrder'", ImageView.class);
    tvCopyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six picture slots follow the same find, cast, store and listen pattern, each passing its
    // own view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'ivPic5' and method 'onViewClicked'");
    target.ivPic5 = Utils.castView(view, R.id.iv_pic5, "field 'ivPic5'", ImageView.class);
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'ivPic6' and method 'onViewClicked'");
    target.ivPic6 = Utils.castView(view, R.id.iv_pic6, "field 'ivPic6'", ImageView.class);
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are display-only, so they get no listener and no stored view reference.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llTaobao = Utils.findRequiredViewAsType(source, R.id.ll_taobao, "field 'llTaobao'", LinearLayout.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.tvShijizhifu = Utils.findRequiredViewAsType(source, R.id.tv_shijizhifu, "field 'tvShijizhifu'", TextView.class);
    target.tvPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or the fields
   * and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellerTranDeta3Fragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above rather than reaching the views
    // again.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // itself lives on.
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
    target.tvShijizhifu = null;
    target.tvPeisongfangshi = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous class. The stored View references are used here because the target fields were
    // already nulled above.
    tvCopyTbIdView.setOnClickListener(null);
    tvCopyTbIdView = null;
    tvCopyPhoneView.setOnClickListener(null);
    tvCopyPhoneView = null;
    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCopyOrderView.setOnClickListener(null);
    tvCopyOrderView = null;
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
