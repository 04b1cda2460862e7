/*
 * Wires PayFinishActivity's views. to_order is found, cast to TextView and stored, while img_back
 * and to_main are only looked up so they can receive clicks. All three send their clicks to
 * onClickBt, which switches on the view id. Each listened view is kept in its own field so unbind
 * can remove its listener; unbind also clears to_order and fails if run twice.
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

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  private View view7f0904e2;

  private View view7f090158;

  private View view7f0904dd;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.to_order, "field 'to_order' and method 'onClickBt'");
    target.to_order = Utils.castView(view, R.id.to_order, "field 'to_order'", TextView.class);
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    // img_back has no field on the activity, so only its listener is attached; the lookup still
    // fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_main, "method 'onClickBt'");
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFinishActivity target = this.target;
    // Because target is nulled just below, a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.to_order = null;

    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
