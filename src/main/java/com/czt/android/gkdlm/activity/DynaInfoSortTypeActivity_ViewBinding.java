/*
 * Wires DynaInfoSortTypeActivity's three annotated views. The back and search views are cast,
 * stored on the activity and given debouncing listeners that both call onViewClicked, while the
 * RecyclerView is bound as a plain field. unbind nulls the activity's fields, then removes the two
 * listeners via the references kept here, and it throws if the bindings were already cleared.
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

public class DynaInfoSortTypeActivity_ViewBinding implements Unbinder {
  private DynaInfoSortTypeActivity target;

  private View viewIvBack;

  private View viewTvSearch;

  @UiThread
  public DynaInfoSortTypeActivity_ViewBinding(DynaInfoSortTypeActivity target) {
    // Uses the decor view, so it must run after setContentView, as the activity's onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynaInfoSortTypeActivity_ViewBinding(final DynaInfoSortTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynaInfoSortTypeActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.recyclerView = null;

    // The activity's fields are null by now, so the listeners are removed through viewIvBack and
    // viewTvSearch. This releases the anonymous listeners that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
