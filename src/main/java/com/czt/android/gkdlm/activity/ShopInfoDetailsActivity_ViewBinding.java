/*
 * Connects the annotated fields of ShopInfoDetailsActivity to views found in a source view, and
 * sends clicks on the follow button and the name view to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls the fields and detaches
 * both click listeners; calling it a second time throws.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ShopInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ShopInfoDetailsActivity target;

  /**
   * Keeps the follow button so that unbind can remove its click listener.
   */
  private View view2131296357;

  /**
   * Keeps the name view for the same reason as the follow button.
   */
  private View view2131297764;

  @UiThread
  public ShopInfoDetailsActivity_ViewBinding(ShopInfoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoDetailsActivity_ViewBinding(final ShopInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a renamed id shows up here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    view2131296357 = view;
    // The debouncing listener drops rapid repeat taps and forwards the remaining ones to the
    // activity's onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views take no clicks, so each one is looked up and cast in a single call.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHeardPic = Utils.findRequiredViewAsType(source, R.id.iv_heard_pic, "field 'ivHeardPic'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tvFollowNo = Utils.findRequiredViewAsType(source, R.id.tv_followNo, "field 'tvFollowNo'", TextView.class);
    target.llShopdetail = Utils.findRequiredViewAsType(source, R.id.ll_shopdetail, "field 'llShopdetail'", LinearLayout.class);
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_briefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoDetailsActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFollow = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivHeardPic = null;
    target.shopName = null;
    target.tvFollowNo = null;
    target.llShopdetail = null;
    target.tvBriefIntroduction = null;

    // Clearing the listeners removes the anonymous handlers that still refer to the activity.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
