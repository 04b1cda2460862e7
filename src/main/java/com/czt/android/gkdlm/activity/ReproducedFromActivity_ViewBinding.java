/*
 * Connects ReproducedFromActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back and send views to onViewClicked. The constructor fills the fields and
 * sets the listeners. unbind reverses this once: it nulls the fields and detaches the listeners so
 * the activity and its views can be released.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ReproducedFromActivity_ViewBinding implements Unbinder {
  private ReproducedFromActivity target;

  private View viewImgBack;

  private View viewToSend;

  @UiThread
  public ReproducedFromActivity_ViewBinding(ReproducedFromActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReproducedFromActivity_ViewBinding(final ReproducedFromActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_send, "field 'toSend' and method 'onViewClicked'");
    target.toSend = Utils.castView(view, R.id.to_send, "field 'toSend'", TextView.class);
    viewToSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReproducedFromActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running again
    // on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.toSend = null;
    target.etUrl = null;

    viewImgBack.setOnClickListener(null);
    // The view references are kept only so their listeners can be removed here; the activity's own
    // fields are already nulled above.
    viewImgBack = null;
    viewToSend.setOnClickListener(null);
    viewToSend = null;
  }
}
