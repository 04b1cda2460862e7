/*
 * Binds MainActivity's three @BindView fields by id; the one-argument constructor searches the
 * window's decor view. A missing id or a wrong view type fails inside
 * Utils.findRequiredViewAsType. unbind nulls those fields and clears the target, so a second call
 * throws IllegalStateException.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", MainFragmentTabHost.class);
    target.tabhostContainer = Utils.findRequiredViewAsType(source, R.id.tabhost_container, "field 'tabhostContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target acts as the bound flag: non-null means the fields are still bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realtabcontent = null;
    target.tabhost = null;
    target.tabhostContainer = null;
  }
}
