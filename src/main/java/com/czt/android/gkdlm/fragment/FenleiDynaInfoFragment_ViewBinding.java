/*
 * Binds the fragment's three annotated views from the inflated root and routes taps on tv_leixing
 * to onViewClicked; unbind undoes both. The Utils.findRequired calls fail at once if a view id is
 * absent or has the wrong type, and their message names the field.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FenleiDynaInfoFragment_ViewBinding implements Unbinder {
  private FenleiDynaInfoFragment target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f0905c8;

  @UiThread
  public FenleiDynaInfoFragment_ViewBinding(final FenleiDynaInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing' and method 'onViewClicked'");
    target.tvLeixing = Utils.castView(view, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    view7f0905c8 = view;
    // Taps go through DebouncingOnClickListener, which filters out rapid repeats, before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiDynaInfoFragment target = this.target;
    // The first unbind sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvLeixing = null;

    // Removing the listener drops the anonymous listener's reference back to the fragment.
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
  }
}
