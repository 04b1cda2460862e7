/*
 * Looks up two required views in a ChoseMovingTypeActivity's layout, stores them in the activity's
 * llZhuanzai and imgBack fields and sends clicks on both to its single onViewClicked handler,
 * while unbind reverses all of this. The constructor must run after the layout is set, because a
 * missing view id makes the lookup throw. unbind may run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ChoseMovingTypeActivity_ViewBinding implements Unbinder {
  private ChoseMovingTypeActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after the
   * activity's references are nulled.
   */
  private View llZhuanzaiView;
  private View imgBackView;

  @UiThread
  public ChoseMovingTypeActivity_ViewBinding(ChoseMovingTypeActivity target) {
    // The one-argument form searches the whole window decor view, so it can find any id set
    // through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseMovingTypeActivity_ViewBinding(final ChoseMovingTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_zhuanzai, "field 'llZhuanzai' and method 'onViewClicked'");
    target.llZhuanzai = Utils.castView(view, R.id.ll_zhuanzai, "field 'llZhuanzai'", LinearLayout.class);
    llZhuanzaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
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
    ChoseMovingTypeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZhuanzai = null;
    target.imgBack = null;

    llZhuanzaiView.setOnClickListener(null);
    llZhuanzaiView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
