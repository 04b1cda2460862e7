/*
 * Finds the search box, tab strip and pager under a root view and stores them in
 * PersonalSecWorkActivity's fields; unbind sets them back to null. No click listeners are
 * attached, so there is nothing else to release. The activity sets its own editor listener after
 * binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;

public class PersonalSecWorkActivity_ViewBinding implements Unbinder {
  private PersonalSecWorkActivity target;

  @UiThread
  public PersonalSecWorkActivity_ViewBinding(PersonalSecWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSecWorkActivity_ViewBinding(PersonalSecWorkActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, before the
    // activity can use the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSecWorkActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
