/*
 * Connects SmsLoginActivity to its layout. The constructor looks up every required view by id,
 * assigns the ten widget fields, and gives eight clickable views a debouncing listener that
 * forwards to onClickBt. Four of them (to_register, img_close, to_wechat_login, to_login) have no
 * field on the activity and are held only here. unbind reverses this: it nulls the activity's
 * fields, then removes each stored view's listener so the views no longer call into the activity.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  private SmsLoginActivity target;

  private View viewTvTimer;

  private View viewImgPhoneClose;

  private View viewLogin;

  private View viewGetCode;

  private View viewToRegister;

  private View viewImgClose;

  private View viewToWechatLogin;

  private View viewToLogin;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
    // Kept so unbind can clear the activity's fields and detect a repeated unbind.
    this.target = target;

    View view;
    // Throws if the id is missing, with this description naming the field and method in the
    // message; castView throws likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'onClickBt'");
    target.tv_timer = Utils.castView(view, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    viewTvTimer = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a fast double tap reaches onClickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_phone_close, "field 'img_phone_close' and method 'onClickBt'");
    target.img_phone_close = Utils.castView(view, R.id.img_phone_close, "field 'img_phone_close'", ImageView.class);
    viewImgPhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.re_phone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 're_phone'", RelativeLayout.class);
    target.re_code = Utils.findRequiredViewAsType(source, R.id.re_code, "field 're_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClickBt'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClickBt'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.password_error = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'password_error'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    // Looked up only for its click handler; no widget field receives it.
    view = Utils.findRequiredView(source, R.id.to_register, "method 'onClickBt'");
    viewToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickBt'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wechat_login, "method 'onClickBt'");
    viewToWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'onClickBt'");
    viewToLogin = view;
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
    SmsLoginActivity target = this.target;
    // Guards against a second unbind, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_timer = null;
    target.et_phone = null;
    target.et_code = null;
    target.img_phone_close = null;
    target.re_phone = null;
    target.re_code = null;
    target.login = null;
    target.get_code = null;
    target.password_error = null;
    target.tv_agreement = null;

    // Each listener is removed after the fields are cleared, and the stored view reference is then
    // dropped.
    viewTvTimer.setOnClickListener(null);
    viewTvTimer = null;
    viewImgPhoneClose.setOnClickListener(null);
    viewImgPhoneClose = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewToRegister.setOnClickListener(null);
    viewToRegister = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewToWechatLogin.setOnClickListener(null);
    viewToWechatLogin = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
