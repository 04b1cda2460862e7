/*
 * Binds SettlePersonActivity's two text fields and its start button by id. It gives the button a
 * debounced listener that calls onViewClicked, and unbind clears the fields and the listener once.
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

public class SettlePersonActivity_ViewBinding implements Unbinder {
  private SettlePersonActivity target;

  private View viewTvKsrz;

  @UiThread
  public SettlePersonActivity_ViewBinding(SettlePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlePersonActivity_ViewBinding(final SettlePersonActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etShenfz = Utils.findRequiredViewAsType(source, R.id.et_shenfz, "field 'etShenfz'", EditText.class);
    // The button is both a field and a click target, so it is found once and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ksrz, "field 'tvKsrz' and method 'onViewClicked'");
    target.tvKsrz = Utils.castView(view, R.id.tv_ksrz, "field 'tvKsrz'", TextView.class);
    viewTvKsrz = view;
    // onViewClicked takes no view, so the click is forwarded without one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlePersonActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etShenfz = null;
    target.tvKsrz = null;

    viewTvKsrz.setOnClickListener(null);
    viewTvKsrz = null;
  }
}
