/*
 * Connects the fragment's fields and date-tab clicks to its inflated layout, and later releases
 * them. The constructor looks up each required view by id and casts it into the matching fragment
 * field. It sends clicks on the three date tabs to onViewClicked through debouncing listeners.
 * unbind nulls those fields and detaches the listeners, and a second call throws because the
 * target is already cleared.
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

public class DynamicInfoFragment_ViewBinding implements Unbinder {
  private DynamicInfoFragment target;

  /**
   * The tab views are kept only so unbind can detach their click listeners.
   */
  private View tvSevdaysView;
  private View tvYestodayView;
  private View tvTodayView;

  @UiThread
  public DynamicInfoFragment_ViewBinding(final DynamicInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sevdays, "field 'tvSevdays' and method 'onViewClicked'");
    target.tvSevdays = Utils.castView(view, R.id.tv_sevdays, "field 'tvSevdays'", TextView.class);
    tvSevdaysView = view;
    // The debouncing listener drops taps that arrive too soon after an earlier one, so a quick
    // double tap reloads the feed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yestoday, "field 'tvYestoday' and method 'onViewClicked'");
    target.tvYestoday = Utils.castView(view, R.id.tv_yestoday, "field 'tvYestoday'", TextView.class);
    tvYestodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Throws at bind time if the layout lacks this id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvSevdays = null;
    target.tvYestoday = null;
    target.tvToday = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    tvSevdaysView.setOnClickListener(null);
    tvSevdaysView = null;
    tvYestodayView.setOnClickListener(null);
    tvYestodayView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
