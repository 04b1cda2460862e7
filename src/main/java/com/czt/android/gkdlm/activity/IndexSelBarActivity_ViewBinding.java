/*
 * Connects IndexSelBarActivity's annotated fields and its click method to views in the layout. The
 * constructor looks up each view by id, fails at once if a view is missing or has the wrong type,
 * and installs click listeners that forward to onViewClicked. unbind undoes each of these steps.
 * The two View fields exist only so unbind can remove those listeners.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.indexview.IndexableLayout;

public class IndexSelBarActivity_ViewBinding implements Unbinder {
  private IndexSelBarActivity target;

  private View tvIndexChongzhiView;
  private View tvIndexQuedingView;

  @UiThread
  public IndexSelBarActivity_ViewBinding(IndexSelBarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexSelBarActivity_ViewBinding(final IndexSelBarActivity target, View source) {
    this.target = target;

    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", IndexableLayout.class);
    View view;
    // The description string becomes part of the exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_index_chongzhi, "field 'tvIndexChongzhi' and method 'onViewClicked'");
    target.tvIndexChongzhi = Utils.castView(view, R.id.tv_index_chongzhi, "field 'tvIndexChongzhi'", TextView.class);
    tvIndexChongzhiView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_queding, "field 'tvIndexQueding' and method 'onViewClicked'");
    target.tvIndexQueding = Utils.castView(view, R.id.tv_index_queding, "field 'tvIndexQueding'", TextView.class);
    tvIndexQuedingView = view;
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
    IndexSelBarActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexLayout = null;
    target.tvIndexChongzhi = null;
    target.tvIndexQueding = null;

    // Clearing the listeners stops these views from calling back into the activity after
    // unbinding.
    tvIndexChongzhiView.setOnClickListener(null);
    tvIndexChongzhiView = null;
    tvIndexQuedingView.setOnClickListener(null);
    tvIndexQuedingView = null;
  }
}
