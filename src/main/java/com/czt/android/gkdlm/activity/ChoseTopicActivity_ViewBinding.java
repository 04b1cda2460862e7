/*
 * Binds ChoseTopicActivity's search field, cancel button and list to its fields, and sends
 * debounced clicks on the first two to onViewClicked. unbind nulls the fields and detaches the
 * listeners, and it may be called only once. The lookups throw if any of the three ids is missing
 * from the layout.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ChoseTopicActivity_ViewBinding implements Unbinder {
  private ChoseTopicActivity target;

  /**
   * Held apart from the activity's fields so unbind can remove the listeners after those fields
   * are nulled.
   */
  private View etSearchView;
  private View tvCancelView;

  @UiThread
  public ChoseTopicActivity_ViewBinding(ChoseTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseTopicActivity_ViewBinding(final ChoseTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets no click listener here; its item clicks are handled through the adapter in the
    // activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseTopicActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
