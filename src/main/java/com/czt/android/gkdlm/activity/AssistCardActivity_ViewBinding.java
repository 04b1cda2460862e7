/*
 * Connects AssistCardActivity's annotated view fields to views in its layout and routes taps on
 * the back, more, order and invite views to its onViewClicked. The constructor looks each view up
 * inside a source view, casts it to the field's type, and keeps the clickable ones in its own
 * fields. unbind then nulls the activity's fields and detaches those listeners. Construction must
 * come after the layout is set, and unbind can run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class AssistCardActivity_ViewBinding implements Unbinder {
  private AssistCardActivity target;

  private View ivBackView;
  private View ivMoreView;
  private View tvToOrderView;
  private View tvYqhyView;

  @UiThread
  public AssistCardActivity_ViewBinding(AssistCardActivity target) {
    // Without an explicit source, lookups run against the window's decor view, which contains the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistCardActivity_ViewBinding(final AssistCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so a
    // layout missing any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest to
    // onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'tvToOrder' and method 'onViewClicked'");
    target.tvToOrder = Utils.castView(view, R.id.tv_to_order, "field 'tvToOrder'", TextView.class);
    tvToOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqhy, "field 'tvYqhy' and method 'onViewClicked'");
    target.tvYqhy = Utils.castView(view, R.id.tv_yqhy, "field 'tvYqhy'", TextView.class);
    tvYqhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistCardActivity target = this.target;
    // A second call throws, so this binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPic = null;
    target.tvNeed = null;
    target.recyclerView = null;
    target.ivMore = null;
    target.tvToOrder = null;
    target.tvYqhy = null;
    target.tvGuize = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvToOrderView.setOnClickListener(null);
    tvToOrderView = null;
    tvYqhyView.setOnClickListener(null);
    tvYqhyView = null;
  }
}
