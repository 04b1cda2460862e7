/*
 * Binds the views of a transfer-detail layout into a SellerTranDeta2Fragment's fields and wires
 * its click handling. The constructor finds each required view under `source` by resource id and
 * casts it into the matching field of `target`. For ten of these views it also installs a
 * debounced click listener that forwards the tapped view to target.onViewClicked. Those ten views
 * are kept in private fields so that unbind can later remove their listeners, and unbind then
 * nulls every bound field. The constructor must run before the fragment reads any of these fields,
 * and unbind can succeed only once.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class SellerTranDeta2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are being filled; it stays set until unbind, and null here is what marks
   * the binding as already cleared.
   */
  private SellerTranDeta2Fragment target;

  /**
   * Views that carry a click listener, kept only so unbind can detach it; views bound without a
   * listener get no field here.
   */
  private View tvCopyTbIdView;
  private View tvCopyPhoneView;
  private View tvCopyWechatView;
  private View tvCopyView;
  private View tvAgentView;
  private View tvCopyOrderView;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View tvTimeView;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of a different
   * class throws at once, with the quoted description in the message; the layout and the
   * fragment's field types must match.
   */
  @UiThread
  public SellerTranDeta2Fragment_ViewBinding(final SellerTranDeta2Fragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTbId = Utils.findRequiredViewAsType(source, R.id.tv_tb_id, "field 'tvTbId'", TextView.class);
    // Lookup and cast are split so the untyped view is also available for the listener and the
    // private field; the description names both field and method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.tv_copy_tb_id, "field 'tvCopyTbId' and method 'onViewClicked'");
    target.tvCopyTbId = Utils.castView(view, R.id.tv_copy_tb_id, "field 'tvCopyTbId'", TextView.class);
    tvCopyTbIdView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap reaches onViewClicked once. All ten listeners call the
    // same method with the tapped view, which is how that method tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // castView checks the view's actual class, so the layout element under tv_copy must be an
    // ImageView even though the field name suggests text; the same holds for tv_copy_order below.
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTransferFrom = Utils.findRequiredViewAsType(source, R.id.tv_transfer_from, "field 'tvTransferFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agent, "field 'tvAgent' and method 'onViewClicked'");
    target.tvAgent = Utils.castView(view, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    tvAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Bound without a listener, like the other plain lookups; only the view reference is handed to
    // the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llTaobao = Utils.findRequiredViewAsType(source, R.id.ll_taobao, "field 'llTaobao'", LinearLayout.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.tvShijizhifu = Utils.findRequiredViewAsType(source, R.id.tv_shijizhifu, "field 'tvShijizhifu'", TextView.class);
    target.tvPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'", TextView.class);
  }

  /**
   * Takes target into a local and clears this.target before anything else, so a second call hits
   * the null check and throws "Bindings already cleared." rather than touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellerTranDeta2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds the old view tree;
    // any code in the fragment that reads these fields after this point gets null.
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
    target.recyclerView = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.llTaobao = null;
    target.tvTransferTime = null;
    target.tvShijizhifu = null;
    target.tvPeisongfangshi = null;

    // Each anonymous listener captures target, so it is removed from the view before the reference
    // is dropped; leaving it would let the view keep the fragment reachable. These ten fields are
    // always non-null here because the constructor assigned all of them.
    tvCopyTbIdView.setOnClickListener(null);
    tvCopyTbIdView = null;
    tvCopyPhoneView.setOnClickListener(null);
    tvCopyPhoneView = null;
    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvAgentView.setOnClickListener(null);
    tvAgentView = null;
    tvCopyOrderView.setOnClickListener(null);
    tvCopyOrderView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
