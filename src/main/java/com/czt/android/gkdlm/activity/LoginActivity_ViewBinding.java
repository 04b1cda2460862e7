/*
 * Binds LoginActivity's layout views to its fields and routes clicks on eight views to onClickBt;
 * unbind undoes all of it. The constructor looks up each view under the given root, failing at
 * once when a required id is missing, and assigns the cast view to the activity's package-visible
 * field. Views that take clicks are also kept here so unbind can detach their listeners. unbind
 * may run only once, and it nulls every field the constructor set.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first; a null here marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Views holding click listeners. Four of them (register, close, WeChat, SMS) have no field in
   * the activity and are reachable only through these.
   */
  private View viewLogin;
  private View viewPasswordEye;
  private View viewPhoneClose;
  private View viewForgetPassword;
  private View viewRegister;
  private View viewClose;
  private View viewWechatLogin;
  private View viewSmsLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message. The
    // same View is then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClickBt'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    // Each listener passes the clicked view itself, so onClickBt can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    // Views that need only a field are looked up and cast in one call.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.re_phone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 're_phone'", RelativeLayout.class);
    target.re_password = Utils.findRequiredViewAsType(source, R.id.re_password, "field 're_password'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_password_eye, "field 'img_password_eye' and method 'onClickBt'");
    target.img_password_eye = Utils.castView(view, R.id.img_password_eye, "field 'img_password_eye'", ImageView.class);
    viewPasswordEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_close, "field 'img_phone_close' and method 'onClickBt'");
    target.img_phone_close = Utils.castView(view, R.id.img_phone_close, "field 'img_phone_close'", ImageView.class);
    viewPhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.password_error = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'password_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_forget_password, "field 'to_forget_password' and method 'onClickBt'");
    target.to_forget_password = Utils.castView(view, R.id.to_forget_password, "field 'to_forget_password'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    // These four ids are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.to_register, "method 'onClickBt'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickBt'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wechat_login, "method 'onClickBt'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_sms_login, "method 'onClickBt'");
    viewSmsLogin = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets the views be freed while the activity object lives on.
    target.login = null;
    target.et_phone = null;
    target.et_password = null;
    target.re_phone = null;
    target.re_password = null;
    target.img_password_eye = null;
    target.img_phone_close = null;
    target.password_error = null;
    target.to_forget_password = null;
    target.tv_agreement = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPasswordEye.setOnClickListener(null);
    viewPasswordEye = null;
    viewPhoneClose.setOnClickListener(null);
    viewPhoneClose = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewSmsLogin.setOnClickListener(null);
    viewSmsLogin = null;
  }
}
