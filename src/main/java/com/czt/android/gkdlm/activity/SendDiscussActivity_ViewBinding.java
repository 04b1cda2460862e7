/*
 * Connects SendDiscussActivity's annotated fields and its onClickBt handler to the views of its
 * layout, and undoes this in unbind. The one-argument constructor searches from the window's decor
 * view, so it can only run after setContentView. The send button and the back button both forward
 * clicks to onClickBt, which tells them apart by view id.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class SendDiscussActivity_ViewBinding implements Unbinder {
  private SendDiscussActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0904e9;

  private View view7f090158;

  @UiThread
  public SendDiscussActivity_ViewBinding(SendDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDiscussActivity_ViewBinding(final SendDiscussActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout, and the message names
    // the field or method that needed it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_send, "field 'to_send' and method 'onClickBt'");
    target.to_send = Utils.castView(view, R.id.to_send, "field 'to_send'", TextView.class);
    view7f0904e9 = view;
    // The debouncing listener ignores repeat clicks until its reset runs on the next main-thread
    // pass. This stops a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    view7f090158 = view;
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
    SendDiscussActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.to_send = null;
    target.et_content = null;

    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
