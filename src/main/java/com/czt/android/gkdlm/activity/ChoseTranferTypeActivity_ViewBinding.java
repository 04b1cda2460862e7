/*
 * Finds the two required card views in ChoseTranferTypeActivity's layout, assigns them to its
 * crarMy and crarTb fields, and forwards debounced clicks on both to onViewClicked, where the view
 * id picks the action. unbind nulls the fields and the listeners, and it may be called only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ChoseTranferTypeActivity_ViewBinding implements Unbinder {
  private ChoseTranferTypeActivity target;

  private View crarMyView;
  private View crarTbView;

  @UiThread
  public ChoseTranferTypeActivity_ViewBinding(ChoseTranferTypeActivity target) {
    // Defaults the search root to the window decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseTranferTypeActivity_ViewBinding(final ChoseTranferTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.crar_my, "field 'crarMy' and method 'onViewClicked'");
    target.crarMy = Utils.castView(view, R.id.crar_my, "field 'crarMy'", CardView.class);
    crarMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.crar_tb, "field 'crarTb' and method 'onViewClicked'");
    target.crarTb = Utils.castView(view, R.id.crar_tb, "field 'crarTb'", CardView.class);
    crarTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseTranferTypeActivity target = this.target;
    // The target reference is the only marker of a live binding, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crarMy = null;
    target.crarTb = null;

    // Removing the listeners drops the activity reference held by the anonymous listener classes.
    crarMyView.setOnClickListener(null);
    crarMyView = null;
    crarTbView.setOnClickListener(null);
    crarTbView = null;
  }
}
