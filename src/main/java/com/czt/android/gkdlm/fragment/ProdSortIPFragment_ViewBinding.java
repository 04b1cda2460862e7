/*
 * Connects a ProdSortIPFragment to its two lists. The constructor finds each RecyclerView by id in
 * the given root view and assigns it to the fragment, and throws if one is missing or of another
 * type. unbind nulls both fields and the fragment reference, and a second unbind throws.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ProdSortIPFragment_ViewBinding implements Unbinder {
  private ProdSortIPFragment target;

  @UiThread
  public ProdSortIPFragment_ViewBinding(ProdSortIPFragment target, View source) {
    this.target = target;

    target.recyclerViewHotip = Utils.findRequiredViewAsType(source, R.id.recyclerView_hotip, "field 'recyclerViewHotip'", RecyclerView.class);
    target.recyclerViewMoreip = Utils.findRequiredViewAsType(source, R.id.recyclerView_moreip, "field 'recyclerViewMoreip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdSortIPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHotip = null;
    target.recyclerViewMoreip = null;
  }
}
