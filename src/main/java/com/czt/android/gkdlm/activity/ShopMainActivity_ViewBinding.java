/*
 * Looks up the three bound views of ShopMainActivity in the window's decor view or in a given
 * source view, failing early with the field name if a view is missing or has the wrong type. No
 * click handlers are attached, so unbind only nulls the fields. A second unbind throws
 * IllegalStateException.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

public class ShopMainActivity_ViewBinding implements Unbinder {
  private ShopMainActivity target;

  @UiThread
  public ShopMainActivity_ViewBinding(ShopMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMainActivity_ViewBinding(ShopMainActivity target, View source) {
    this.target = target;

    target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", MainFragmentTabHost.class);
    target.tabhostContainer = Utils.findRequiredViewAsType(source, R.id.tabhost_container, "field 'tabhostContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realtabcontent = null;
    target.tabhost = null;
    target.tabhostContainer = null;
  }
}
