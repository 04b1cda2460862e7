/*
 * Connects the activity's fields to views found by id under a root view, and routes clicks on six
 * views to onViewClicked. Bound views are looked up with the "required" helpers, and the clickable
 * ones are also kept in local fields. unbind must be called exactly once, and it clears both the
 * activity's view fields and the click listeners.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PublishReproduceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PublishReproduceActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View imgBackView;
  private View toSendView;
  private View ivZuozheArView;
  private View llGlzpView;
  private View ivDeleteWorkView;
  private View llChoseView;

  @UiThread
  public PublishReproduceActivity_ViewBinding(PublishReproduceActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishReproduceActivity_ViewBinding(final PublishReproduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing. castView throws when
    // the view is not of the given class. The message strings name the field and method for those
    // errors.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses further clicks until the main thread has handled the
    // current one. This keeps a double tap from running onViewClicked twice, for example sending
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_send, "field 'toSend' and method 'onViewClicked'");
    target.toSend = Utils.castView(view, R.id.to_send, "field 'toSend'", TextView.class);
    toSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call, and no listener is kept for them.
    target.tvZuozhe = Utils.findRequiredViewAsType(source, R.id.tv_zuozhe, "field 'tvZuozhe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zuozhe_ar, "field 'ivZuozheAr' and method 'onViewClicked'");
    target.ivZuozheAr = Utils.castView(view, R.id.iv_zuozhe_ar, "field 'ivZuozheAr'", ImageView.class);
    ivZuozheArView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.ll_glzp, "field 'llGlzp' and method 'onViewClicked'");
    target.llGlzp = Utils.castView(view, R.id.ll_glzp, "field 'llGlzp'", LinearLayout.class);
    llGlzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_work, "field 'ivDeleteWork' and method 'onViewClicked'");
    target.ivDeleteWork = Utils.castView(view, R.id.iv_delete_work, "field 'ivDeleteWork'", ImageView.class);
    ivDeleteWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // ll_chose has no field in the activity. It is bound only for its click, so just the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_chose, "method 'onViewClicked'");
    llChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishReproduceActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its view references after unbinding.
    target.imgBack = null;
    target.toSend = null;
    target.tvZuozhe = null;
    target.ivZuozheAr = null;
    target.recyclerView = null;
    target.webView = null;
    target.llGlzp = null;
    target.ivWork = null;
    target.tvWorkContent = null;
    target.tvWorkName = null;
    target.ivDeleteWork = null;
    target.rlWork = null;
    target.tvName = null;
    target.tvType = null;

    // Removing the listeners stops the views from holding closures that reference the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    toSendView.setOnClickListener(null);
    toSendView = null;
    ivZuozheArView.setOnClickListener(null);
    ivZuozheArView = null;
    llGlzpView.setOnClickListener(null);
    llGlzpView = null;
    ivDeleteWorkView.setOnClickListener(null);
    ivDeleteWorkView = null;
    llChoseView.setOnClickListener(null);
    llChoseView = null;
  }
}
