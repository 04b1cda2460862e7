/*
 * Binds ChoseCardActivity's list, select button and empty-state views into its fields, and wires
 * the select button to onViewClicked through a debounced click listener. unbind clears the fields
 * and the listener, and throws if the bindings were already cleared.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ChoseCardActivity_ViewBinding implements Unbinder {
  private ChoseCardActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the activity's field is
   * nulled.
   */
  private View tvSelView;

  @UiThread
  public ChoseCardActivity_ViewBinding(ChoseCardActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseCardActivity_ViewBinding(final ChoseCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched untyped first so one reference serves for both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_sel, "field 'tvSel' and method 'onViewClicked'");
    target.tvSel = Utils.castView(view, R.id.tv_sel, "field 'tvSel'", TextView.class);
    tvSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls onViewClicked with no arguments, matching that method's signature.
        target.onViewClicked();
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCardActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSel = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    tvSelView.setOnClickListener(null);
    tvSelView = null;
  }
}
