/*
 * Connects WorkListFragment's layout to its @BindView fields and its @OnClick handler. The
 * constructor looks up each view by id, assigns it to the target field and routes clicks on the
 * five tappable views to onViewClicked. unbind undoes all of this once, nulling the fields and
 * removing the listeners it set.
 */
package com.czt.android.gkdlm.fragment;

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

public class WorkListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind call is detected.
   */
  private WorkListFragment target;

  /**
   * Kept so unbind can detach the listeners it attached, since it clears the target's fields
   * first.
   */
  private View zongheView;
  private View priceView;
  private View xinpinView;
  private View xianhuoView;
  private View shaixuanView;

  @UiThread
  public WorkListFragment_ViewBinding(final WorkListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    zongheView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinpin, "field 'tvXinpin' and method 'onViewClicked'");
    target.tvXinpin = Utils.castView(view, R.id.tv_xinpin, "field 'tvXinpin'", TextView.class);
    xinpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xianhuo, "field 'tvXianhuo' and method 'onViewClicked'");
    target.tvXianhuo = Utils.castView(view, R.id.tv_xianhuo, "field 'tvXianhuo'", TextView.class);
    xianhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "field 'ivShaixuan' and method 'onViewClicked'");
    target.ivShaixuan = Utils.castView(view, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    shaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // recyclerView has no click handler, so it is looked up and cast in one call and no view
    // reference is stored.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListFragment target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZonghe = null;
    target.tvPrice = null;
    target.tvXinpin = null;
    target.tvXianhuo = null;
    target.ivShaixuan = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding the fragment through the click
    // callbacks.
    zongheView.setOnClickListener(null);
    zongheView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    xinpinView.setOnClickListener(null);
    xinpinView = null;
    xianhuoView.setOnClickListener(null);
    xianhuoView = null;
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
  }
}
