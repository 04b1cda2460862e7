/*
 * Wires WithDrawActivity to its layout: each annotated field is filled from the view found under
 * the given root, and four views forward their clicks to onClickBt. The constructor finds the
 * views and sets listeners, and unbind undoes this by clearing the fields and listeners. The
 * activity's views are usable only between these two calls.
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

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View viewTvBtn;
  private View viewImgBack;
  private View viewTvAllWithdraw;
  private View viewReSelect;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // With no root given, the activity's decor view is searched, which works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // findRequiredView throws if the id is missing, and the message names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClickBt'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    viewTvBtn = view;
    // Each listener forwards to onClickBt, which tells the views apart by id; the debouncing
    // wrapper drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.add2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'add2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClickBt'");
    viewTvAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_select, "method 'onClickBt'");
    viewReSelect = view;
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
    WithDrawActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amount = null;
    target.tv_btn = null;
    target.tv_balance = null;
    target.add = null;
    target.add2 = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAllWithdraw.setOnClickListener(null);
    viewTvAllWithdraw = null;
    viewReSelect.setOnClickListener(null);
    viewReSelect = null;
  }
}
