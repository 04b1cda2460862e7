/*
 * Looks up the annotated views of AddAddressActivity under a source view and stores each into the
 * activity's fields. Clicks on eight of those views are routed to onClickBt through debouncing
 * listeners. The clickable views are also kept here, so unbind can detach their listeners after
 * nulling the activity's view fields. Views are looked up at construction, so the content view
 * must already be set, and unbind may run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound flag.
   */
  private AddAddressActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View selectAddressView;
  private View remark1View;
  private View remark2View;
  private View remark3View;
  private View remark4View;
  private View etRemarkTextView;
  private View etRemarkBtnView;
  private View toEditRemarkView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tv_select_address' and method 'onClickBt'");
    target.tv_select_address = Utils.castView(view, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    selectAddressView = view;
    // Each listener passes the clicked view through so onClickBt can switch on its id; the
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    // Plain field bindings: they are looked up and cast with no listener attached.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remark1, "field 'tv_remark1' and method 'onClickBt'");
    target.tv_remark1 = Utils.castView(view, R.id.tv_remark1, "field 'tv_remark1'", TextView.class);
    remark1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark2, "field 'tv_remark2' and method 'onClickBt'");
    target.tv_remark2 = Utils.castView(view, R.id.tv_remark2, "field 'tv_remark2'", TextView.class);
    remark2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark3, "field 'tv_remark3' and method 'onClickBt'");
    target.tv_remark3 = Utils.castView(view, R.id.tv_remark3, "field 'tv_remark3'", TextView.class);
    remark3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark4, "field 'tv_remark4' and method 'onClickBt'");
    target.tv_remark4 = Utils.castView(view, R.id.tv_remark4, "field 'tv_remark4'", TextView.class);
    remark4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    target.layout_edit_text = Utils.findRequiredViewAsType(source, R.id.layout_edit_text, "field 'layout_edit_text'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_remark_text, "field 'et_remark_text' and method 'onClickBt'");
    target.et_remark_text = Utils.castView(view, R.id.et_remark_text, "field 'et_remark_text'", TextView.class);
    etRemarkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_remark_btn, "field 'et_remark_btn' and method 'onClickBt'");
    target.et_remark_btn = Utils.castView(view, R.id.et_remark_btn, "field 'et_remark_btn'", TextView.class);
    etRemarkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    // Bound for its click only; the activity has no field for this view, so toEditRemarkView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_to_edit_remark, "method 'onClickBt'");
    toEditRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set by the constructor, so the activity no longer holds these views.
    target.tv_select_address = null;
    target.et_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_remark1 = null;
    target.tv_remark2 = null;
    target.tv_remark3 = null;
    target.tv_remark4 = null;
    target.layout_edit_text = null;
    target.et_remark_text = null;
    target.layout_edit = null;
    target.et_remark = null;
    target.et_remark_btn = null;

    // Removing the listeners stops the views from referring back to the activity through the
    // forwarding closures.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    remark1View.setOnClickListener(null);
    remark1View = null;
    remark2View.setOnClickListener(null);
    remark2View = null;
    remark3View.setOnClickListener(null);
    remark3View = null;
    remark4View.setOnClickListener(null);
    remark4View = null;
    etRemarkTextView.setOnClickListener(null);
    etRemarkTextView = null;
    etRemarkBtnView.setOnClickListener(null);
    etRemarkBtnView = null;
    toEditRemarkView.setOnClickListener(null);
    toEditRemarkView = null;
  }
}
