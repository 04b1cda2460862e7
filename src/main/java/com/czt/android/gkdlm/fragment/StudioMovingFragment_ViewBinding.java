/*
 * Wires a StudioMovingFragment to its layout. The constructor finds the publish entry and the
 * RecyclerView by id, stores them in the fragment's fields, and routes debounced clicks on the
 * publish entry to onViewClicked. The clickable view is also kept here, so unbind can detach its
 * listener after nulling the fragment's fields; unbind may run once.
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

public class StudioMovingFragment_ViewBinding implements Unbinder {
  private StudioMovingFragment target;

  private View viewLlPublishMoving;

  @UiThread
  public StudioMovingFragment_ViewBinding(final StudioMovingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_publish_moving, "field 'llPublishMoving' and method 'onViewClicked'");
    target.llPublishMoving = Utils.castView(view, R.id.ll_publish_moving, "field 'llPublishMoving'", LinearLayout.class);
    viewLlPublishMoving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioMovingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPublishMoving = null;
    target.recyclerView = null;

    viewLlPublishMoving.setOnClickListener(null);
    viewLlPublishMoving = null;
  }
}
