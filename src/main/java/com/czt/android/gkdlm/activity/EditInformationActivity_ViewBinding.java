/*
 * Connects EditInformationActivity's annotated fields to views found under a root view, and routes
 * clicks on five views to its onClickBt. The one-argument constructor uses the window's decor view
 * as the root, so it must run after setContentView. Each clickable view is kept in a field so
 * unbind can clear its listener along with the activity's fields.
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
import com.czt.android.gkdlm.widget.CircleImageView;

public class EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it is how a second unbind call is detected.
   */
  private EditInformationActivity target;

  private View avatarView;

  private View femaleView;

  private View maleView;

  private View unknownView;

  private View cityView;

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onClickBt'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_profile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'et_profile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClickBt'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClickBt'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unknown, "field 'tv_unknown' and method 'onClickBt'");
    target.tv_unknown = Utils.castView(view, R.id.tv_unknown, "field 'tv_unknown'", TextView.class);
    unknownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // re_city has a click handler but no field, so its view is kept only in cityView for unbind.
    view = Utils.findRequiredView(source, R.id.re_city, "method 'onClickBt'");
    cityView = view;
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
    EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.et_name = null;
    target.et_profile = null;
    target.tv_female = null;
    target.tv_male = null;
    target.tv_unknown = null;
    target.tv_city = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    unknownView.setOnClickListener(null);
    unknownView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
