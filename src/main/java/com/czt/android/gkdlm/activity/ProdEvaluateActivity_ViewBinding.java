/*
 * Binds ProdEvaluateActivity's annotated fields to views found by id, and wires the send and back
 * views to onClickBt through debounced click listeners. The constructor looks up each required
 * view under the given root and casts it to the field's type. unbind clears the fields and both
 * listeners, and the references to the clicked views are kept so it can do so. After a first
 * unbind the target is null, so a second call throws.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.willy.ratingbar.ScaleRatingBar;

public class ProdEvaluateActivity_ViewBinding implements Unbinder {
  private ProdEvaluateActivity target;

  private View imgBackView;

  private View toSendView;

  @UiThread
  public ProdEvaluateActivity_ViewBinding(ProdEvaluateActivity target) {
    // With no root given, views are looked up in the activity window's decor view, i.e. the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdEvaluateActivity_ViewBinding(final ProdEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_send, "field 'to_send' and method 'onClickBt'");
    target.to_send = Utils.castView(view, R.id.to_send, "field 'to_send'", TextView.class);
    toSendView = view;
    // Debouncing drops rapid repeat clicks, so a double tap on send does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    target.tv_RatingBar = Utils.findRequiredViewAsType(source, R.id.tv_RatingBar, "field 'tv_RatingBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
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
    ProdEvaluateActivity target = this.target;
    // Clearing target first makes unbind single-use; a repeat call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.to_send = null;
    target.et_content = null;
    target.img_product = null;
    target.tv_product_title = null;
    target.tv_product_price = null;
    target.simpleRatingBar = null;
    target.tv_RatingBar = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    toSendView.setOnClickListener(null);
    toSendView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
