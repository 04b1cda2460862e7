/*
 * Binds MyWalletHistoryActivity's journal list and empty-state container, and sends back and
 * choose-type clicks to onClickBt, which tells them apart by view id. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class MyWalletHistoryActivity_ViewBinding implements Unbinder {
  private MyWalletHistoryActivity target;

  private View imgBackView;

  private View tvChooseTypeView;

  @UiThread
  public MyWalletHistoryActivity_ViewBinding(MyWalletHistoryActivity target) {
    // The window's decor view is used as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletHistoryActivity_ViewBinding(final MyWalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, so layout
    // changes to these ids surface when the activity binds.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "method 'onClickBt'");
    tvChooseTypeView = view;
    // The debouncing listener drops a repeat tap that comes before it re-arms, so the type popup
    // is not requested twice by one double tap.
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
    MyWalletHistoryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.layout_no = null;

    // Listeners are removed before the references are dropped, so neither view can call into the
    // cleared target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
  }
}
