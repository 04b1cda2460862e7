/*
 * Wires WithDrawFinishActivity to its layout. The constructor fills the two text fields from views
 * found under the given root and makes the back icon and the finish button call onClickBt. unbind
 * clears the fields and removes both listeners, and may be called once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class WithDrawFinishActivity_ViewBinding implements Unbinder {
  private WithDrawFinishActivity target;

  private View viewImgBack;
  private View viewFinish;

  @UiThread
  public WithDrawFinishActivity_ViewBinding(WithDrawFinishActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawFinishActivity_ViewBinding(final WithDrawFinishActivity target, View source) {
    this.target = target;

    View view;
    target.withdraw_amount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'withdraw_amount'", TextView.class);
    target.withdraw_type = Utils.findRequiredViewAsType(source, R.id.withdraw_type, "field 'withdraw_type'", TextView.class);
    // These two views are found only for their clicks; no field holds them, so they are kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClickBt'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawFinishActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_amount = null;
    target.withdraw_type = null;

    // Removing the listeners releases the wrappers that hold the activity through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
