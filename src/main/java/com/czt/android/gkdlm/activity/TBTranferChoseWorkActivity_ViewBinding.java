/*
 * Finds the activity's views by id, stores them in its fields and routes clicks on the back button
 * and the search field to onViewClicked. unbind clears those fields and listeners, and it may run
 * only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ClearAllEditText;

public class TBTranferChoseWorkActivity_ViewBinding implements Unbinder {
  private TBTranferChoseWorkActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View viewIvBack;

  /**
   * The search view is kept for the same reason, to clear its listener in unbind.
   */
  private View viewEtSearch;

  @UiThread
  public TBTranferChoseWorkActivity_ViewBinding(TBTranferChoseWorkActivity target) {
    // Uses the window's decor view as the root in which all views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBTranferChoseWorkActivity_ViewBinding(final TBTranferChoseWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearAllEditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBTranferChoseWorkActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.recyclerView1 = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
