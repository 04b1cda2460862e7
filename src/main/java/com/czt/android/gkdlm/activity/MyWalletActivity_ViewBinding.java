/*
 * Binds MyWalletActivity's balance text and sends clicks on the recharge, withdraw, title-right
 * and back views to the activity's single onClickBt handler, which switches on the view id. Each
 * clickable view is remembered in a field so unbind can remove its listener. A binding can be
 * unbound only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View tvRechargeView;

  private View tvWithdrawView;

  private View titleRightView;

  private View imgBackView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no explicit root, the window's decor view is the root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if tv_balance is missing from the layout or is not a TextView.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickBt'");
    tvRechargeView = view;
    // The debouncing listener drops a click that arrives before it re-arms, so a double tap on
    // recharge or withdraw opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClickBt'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClickBt'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;

    // Listeners are detached before the view references are dropped, so no click can reach a
    // target whose fields are already null.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
