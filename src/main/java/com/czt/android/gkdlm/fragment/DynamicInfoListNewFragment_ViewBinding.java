/*
 * Generated ButterKnife binding for DynamicInfoListNewFragment: the constructor finds the list and
 * refresh views in the inflated layout, assigns them to the fragment and routes clicks on iv_sort,
 * iv_search and iv_go_calendar to onViewClicked. unbind undoes all of it.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * DynamicInfoListNewFragment_ViewBinding
 */

public class DynamicInfoListNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second unbind call.
   */
  private DynamicInfoListNewFragment target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener.
   */
  private View view2131296790;
  private View view2131296783;
  private View view2131296703;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor fail
   * instead of leaving a null field.
   */
  @UiThread
  public DynamicInfoListNewFragment_ViewBinding(final DynamicInfoListNewFragment target, View
          source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field "
            + "'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field "
            + "'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onViewClicked'");
    view2131296790 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_calendar, "method 'onViewClicked'");
    view2131296703 = view;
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
    DynamicInfoListNewFragment target = this.target;
    // A second unbind throws here; the fragment calls it once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
