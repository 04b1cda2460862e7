/*
 * Binds AliConfirmResultActivity's annotated fields to views found under a source view and routes
 * clicks on iv_back and tv_go to its onViewClicked. The single-argument constructor uses the
 * activity's window decor view as that source. unbind reverses everything, nulling the fields and
 * removing the click listeners.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class AliConfirmResultActivity_ViewBinding implements Unbinder {
  private AliConfirmResultActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners later.
   */
  private View ivBackView;

  private View tvGoView;

  @UiThread
  public AliConfirmResultActivity_ViewBinding(AliConfirmResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliConfirmResultActivity_ViewBinding(final AliConfirmResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup fails with an error when the id is absent; the text names both the field
    // and the method for that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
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
    AliConfirmResultActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvGo = null;

    // Clearing the listeners stops these views from holding the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
