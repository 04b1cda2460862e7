/*
 * Connects BindPhoneActivity's fields and click handler to the views in its layout. The
 * constructor looks up each view by id under a root view, assigns it to the matching field, and
 * routes clicks on tv_timer, finish, get_code and img_close to onClickBt through debouncing
 * listeners. The clickable views are also kept in fields so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once per instance.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewTvTimer;

  private View viewFinish;

  private View viewGetCode;

  private View viewImgClose;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'onClickBt'");
    target.tv_timer = Utils.castView(view, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    viewTvTimer = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onClickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClickBt'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    // Views that take no clicks are found and cast in one step, and no view reference is kept for
    // them.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.re_phone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 're_phone'", RelativeLayout.class);
    target.re_code = Utils.findRequiredViewAsType(source, R.id.re_code, "field 're_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClickBt'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.et_tuijianma = Utils.findRequiredViewAsType(source, R.id.et_tuijianma, "field 'et_tuijianma'", EditText.class);
    target.rl_tuijianma = Utils.findRequiredViewAsType(source, R.id.rl_tuijianma, "field 'rl_tuijianma'", RelativeLayout.class);
    // img_close has no field; only its listener is wired, and the view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickBt'");
    viewImgClose = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before the fields are nulled.
    this.target = null;

    target.tv_timer = null;
    target.finish = null;
    target.et_phone = null;
    target.et_code = null;
    target.re_phone = null;
    target.re_code = null;
    target.get_code = null;
    target.et_tuijianma = null;
    target.rl_tuijianma = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvTimer.setOnClickListener(null);
    viewTvTimer = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
