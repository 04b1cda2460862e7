/*
 * Binds ShopMovingListFragment's publish layout and RecyclerView from a given root view and routes
 * publish taps to onViewClicked. unbind clears those fields and the listener, and calling it a
 * second time throws.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ShopMovingListFragment_ViewBinding implements Unbinder {
  private ShopMovingListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewPublishMoving;

  @UiThread
  public ShopMovingListFragment_ViewBinding(final ShopMovingListFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the root has no view with this id; the description names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.ll_publish_moving, "field 'llPublishMoving' and method 'onViewClicked'");
    target.llPublishMoving = Utils.castView(view, R.id.ll_publish_moving, "field 'llPublishMoving'", LinearLayout.class);
    viewPublishMoving = view;
    // DebouncingOnClickListener drops taps that follow another too closely, so rapid taps open the
    // publish screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMovingListFragment target = this.target;
    // target doubles as the already-unbound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPublishMoving = null;
    target.recyclerView = null;

    viewPublishMoving.setOnClickListener(null);
    viewPublishMoving = null;
  }
}
