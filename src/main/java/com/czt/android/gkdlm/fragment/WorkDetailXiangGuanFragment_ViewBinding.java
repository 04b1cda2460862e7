/*
 * Binds the recyclerView_title view from the fragment's layout to its recyclerViewTitle field and
 * clears that field when unbound. The binder keeps the fragment only until unbind, so a second
 * unbind call fails.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class WorkDetailXiangGuanFragment_ViewBinding implements Unbinder {
  private WorkDetailXiangGuanFragment target;

  @UiThread
  public WorkDetailXiangGuanFragment_ViewBinding(WorkDetailXiangGuanFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recyclerView_title or the view is not a RecyclerView.
    target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_title, "field 'recyclerViewTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailXiangGuanFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTitle = null;
  }
}
