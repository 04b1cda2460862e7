/*
 * Connects RechargeActivity's annotated fields and click method to its views. The constructor
 * looks up the amount field and the pay button, stores them on the target, and routes clicks on
 * the pay button and the back arrow to onClickBt. unbind undoes all of this.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvBtnView;
  private View imgBackView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // When an activity is bound directly, its window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClickBt'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a rapid double tap reaches onClickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amount = null;
    target.tv_btn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
