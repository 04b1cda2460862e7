/*
 * Binds TransferListActivity's four view fields from a root view and sets a debouncing click
 * listener on the back button that calls onClickBt; unbind undoes all of this. The one-argument
 * constructor uses the activity's decor view as the root. Each field lookup requires the view to
 * exist with the given type.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TransferListActivity_ViewBinding implements Unbinder {
  private TransferListActivity target;

  private View view2131296600;

  @UiThread
  public TransferListActivity_ViewBinding(TransferListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferListActivity_ViewBinding(final TransferListActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferListActivity target = this.target;
    // A second call throws, because target is cleared on the first call; the fields and the click
    // listener are then released so the activity's views are not held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.img_product = null;
    target.product_title = null;
    target.swipe_refresh_layout = null;

    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
