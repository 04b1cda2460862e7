/*
 * Connects MovingReplyDetailActivity's recyclerView and tvFbpl fields to views found under the
 * given root, and routes tvFbpl clicks to onViewClicked through a debouncing listener. unbind
 * reverses this by clearing both fields and the click listener, and it may be called only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class MovingReplyDetailActivity_ViewBinding implements Unbinder {
  private MovingReplyDetailActivity target;

  private View tvFbplView;

  @UiThread
  public MovingReplyDetailActivity_ViewBinding(MovingReplyDetailActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovingReplyDetailActivity_ViewBinding(final MovingReplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fbpl, "field 'tvFbpl' and method 'onViewClicked'");
    target.tvFbpl = Utils.castView(view, R.id.tv_fbpl, "field 'tvFbpl'", TextView.class);
    tvFbplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovingReplyDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvFbpl = null;

    tvFbplView.setOnClickListener(null);
    tvFbplView = null;
  }
}
