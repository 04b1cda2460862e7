/*
 * Connects TopticListActivity to its layout. It finds the back button, search box and list in the
 * given root view and stores them in the activity's fields. Clicks on the back button and the
 * search box go to onViewClicked with the clicked view. unbind clears the fields and both click
 * listeners, and can run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TopticListActivity_ViewBinding implements Unbinder {
  private TopticListActivity target;

  private View viewIvBack;

  private View viewEtSearch;

  @UiThread
  public TopticListActivity_ViewBinding(TopticListActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopticListActivity_ViewBinding(final TopticListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Clicks pass through a debouncing listener, which ignores rapid repeats, and hand on the view
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound as a field only, with no click handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopticListActivity target = this.target;
    // Throws on a second call, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.recyclerView = null;

    // Listeners are removed so the stored views no longer call back into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
