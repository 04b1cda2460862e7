/*
 * Connects the express detail screen's fields and click handlers to its layout: it looks up each
 * required view by id in a source view, casts it, and stores it in the activity's fields. It sends
 * clicks on the back and copy icons to the activity's onClickBt. unbind undoes all of this, and it
 * may run only once per binding.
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

public class ExpressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ExpressDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View imgBackView;

  private View imgCopyView;

  @UiThread
  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target) {
    // With no explicit source view, the window's decor view is searched, so ids anywhere in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDetailActivity_ViewBinding(final ExpressDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // a different type, so a layout change surfaces here at bind time rather than as a null later.
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.tv_expressCompany = Utils.findRequiredViewAsType(source, R.id.tv_expressCompany, "field 'tv_expressCompany'", TextView.class);
    target.tv_expressNo = Utils.findRequiredViewAsType(source, R.id.tv_expressNo, "field 'tv_expressNo'", TextView.class);
    target.tv_have_no = Utils.findRequiredViewAsType(source, R.id.tv_have_no, "field 'tv_have_no'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    // Both icons route to the same onClickBt, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    // The debouncing listener filters repeated rapid taps before forwarding the clicked view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBt(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onClickBt'");
    imgCopyView = view;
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
    ExpressDetailActivity target = this.target;
    // A second call throws instead of silently running twice, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_price = null;
    target.tv_product_title = null;
    target.tv_product_amount = null;
    target.img_product = null;
    target.tv_expressCompany = null;
    target.tv_expressNo = null;
    target.tv_have_no = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it alive.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
  }
}
