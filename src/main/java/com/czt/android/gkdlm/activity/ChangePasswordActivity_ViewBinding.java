/*
 * Connects a ChangePasswordActivity to its layout. The constructor looks up eleven required views
 * under a root view and stores them in the activity's fields. Five of them (the three eye icons,
 * the finish text and the error-password text) also get debounced click listeners, and each
 * listener calls the activity's onClickBt with the clicked view. unbind must be called once after
 * construction to null those fields and detach the listeners; a second call throws.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ChangePasswordActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
   * remove its click listener after the activity's fields are cleared.
   */
  private View oldPasswordEyeView;

  private View passwordEye1View;

  private View passwordEye2View;

  private View finishView;

  private View errorPasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description in its message if the id is missing
    // or the view is of another type.
    target.re_old_password = Utils.findRequiredViewAsType(source, R.id.re_old_password, "field 're_old_password'", RelativeLayout.class);
    target.re_password1 = Utils.findRequiredViewAsType(source, R.id.re_password1, "field 're_password1'", RelativeLayout.class);
    target.re_password2 = Utils.findRequiredViewAsType(source, R.id.re_password2, "field 're_password2'", RelativeLayout.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    // The view is fetched untyped first, so one reference can be cast into the field and also
    // given a listener. The same three steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.img_old_password_eye, "field 'img_old_password_eye' and method 'onClickBt'");
    target.img_old_password_eye = Utils.castView(view, R.id.img_old_password_eye, "field 'img_old_password_eye'", ImageView.class);
    oldPasswordEyeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // reach onClickBt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view to the same method, so onClickBt must tell them
        // apart by id.
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_eye1, "field 'img_password_eye1' and method 'onClickBt'");
    target.img_password_eye1 = Utils.castView(view, R.id.img_password_eye1, "field 'img_password_eye1'", ImageView.class);
    passwordEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_eye2, "field 'img_password_eye2' and method 'onClickBt'");
    target.img_password_eye2 = Utils.castView(view, R.id.img_password_eye2, "field 'img_password_eye2'", ImageView.class);
    passwordEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClickBt'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_password, "field 'error_password' and method 'onClickBt'");
    target.error_password = Utils.castView(view, R.id.error_password, "field 'error_password'", TextView.class);
    errorPasswordView = view;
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
    ChangePasswordActivity target = this.target;
    // target is cleared just below, so a repeated unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.re_old_password = null;
    target.re_password1 = null;
    target.re_password2 = null;
    target.et_old_password = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.img_old_password_eye = null;
    target.img_password_eye1 = null;
    target.img_password_eye2 = null;
    target.finish = null;
    target.error_password = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    oldPasswordEyeView.setOnClickListener(null);
    oldPasswordEyeView = null;
    passwordEye1View.setOnClickListener(null);
    passwordEye1View = null;
    passwordEye2View.setOnClickListener(null);
    passwordEye2View = null;
    finishView.setOnClickListener(null);
    finishView = null;
    errorPasswordView.setOnClickListener(null);
    errorPasswordView = null;
  }
}
