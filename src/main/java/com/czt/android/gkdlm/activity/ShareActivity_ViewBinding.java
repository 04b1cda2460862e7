/*
 * Binds ShareActivity's card views and share button by id. Only the share button gets a debounced
 * listener, which calls onViewClicked; unbind nulls every field and removes that one listener.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View viewBtnShare;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.llCreatPic = Utils.findRequiredViewAsType(source, R.id.ll_creat_pic, "field 'llCreatPic'", LinearLayout.class);
    // The share button is the only click target, so it is the only view kept in a member for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Display-only views are found and type-checked in one call, and each throws if its id is
    // absent.
    target.tvProdname = Utils.findRequiredViewAsType(source, R.id.tv_prodname, "field 'tvProdname'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlCreatPic = Utils.findRequiredViewAsType(source, R.id.rl_creat_pic, "field 'rlCreatPic'", RelativeLayout.class);
    target.ivIsDirect = Utils.findRequiredViewAsType(source, R.id.iv_isDirect, "field 'ivIsDirect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Bindings can be cleared once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCreatPic = null;
    target.btnShare = null;
    target.tvProdname = null;
    target.tvPrice = null;
    target.ivPic = null;
    target.rlCreatPic = null;
    target.ivIsDirect = null;

    // Removing the listener drops its reference to the activity held by the button.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
