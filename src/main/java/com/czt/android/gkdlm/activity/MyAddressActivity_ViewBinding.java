/*
 * Connects MyAddressActivity's root list and layout_no fields to views under the given root, and
 * sends clicks on to_add_address to onClickBt through a debouncing listener. unbind clears the
 * fields and that listener, and it throws if called twice.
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

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View toAddAddressView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.recycle_address_list, "field 'root'", RecyclerView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", FrameLayout.class);
    // No field of the activity holds this view. Only this local reference keeps it, and unbind
    // uses that reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.to_add_address, "method 'onClickBt'");
    toAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.layout_no = null;

    toAddAddressView.setOnClickListener(null);
    toAddAddressView = null;
  }
}
