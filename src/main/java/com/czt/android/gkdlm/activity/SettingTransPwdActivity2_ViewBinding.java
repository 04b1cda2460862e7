/*
 * Wires SettingTransPwdActivity2 to its layout. It looks up each annotated view by id, checks its
 * type and stores it in the activity's field. The two eye icons and the finish button also get a
 * debounced click listener that forwards the clicked view to onClickBt, which switches on its id.
 * unbind reverses all of this once, clearing the fields and removing the listeners.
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

public class SettingTransPwdActivity2_ViewBinding implements Unbinder {
  private SettingTransPwdActivity2 target;

  private View viewImgPasswordEye1;

  private View viewImgPasswordEye2;

  private View viewFinish;

  @UiThread
  public SettingTransPwdActivity2_ViewBinding(SettingTransPwdActivity2 target) {
    // With only the activity given, the whole window's decor view is the root searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingTransPwdActivity2_ViewBinding(final SettingTransPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing or the view has another type; the text is
    // the field name used in that error.
    target.re_password1 = Utils.findRequiredViewAsType(source, R.id.re_password1, "field 're_password1'", RelativeLayout.class);
    target.re_password2 = Utils.findRequiredViewAsType(source, R.id.re_password2, "field 're_password2'", RelativeLayout.class);
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // in a member so unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.img_password_eye1, "field 'img_password_eye1' and method 'onClickBt'");
    target.img_password_eye1 = Utils.castView(view, R.id.img_password_eye1, "field 'img_password_eye1'", ImageView.class);
    viewImgPasswordEye1 = view;
    // The debouncing listener drops rapid repeat taps, and it passes the view itself so onClickBt
    // can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_eye2, "field 'img_password_eye2' and method 'onClickBt'");
    target.img_password_eye2 = Utils.castView(view, R.id.img_password_eye2, "field 'img_password_eye2'", ImageView.class);
    viewImgPasswordEye2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClickBt'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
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
    SettingTransPwdActivity2 target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_password1 = null;
    target.re_password2 = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.img_password_eye1 = null;
    target.img_password_eye2 = null;
    target.finish = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    viewImgPasswordEye1.setOnClickListener(null);
    viewImgPasswordEye1 = null;
    viewImgPasswordEye2.setOnClickListener(null);
    viewImgPasswordEye2 = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
