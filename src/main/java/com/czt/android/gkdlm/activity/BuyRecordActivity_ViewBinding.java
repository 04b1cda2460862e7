/*
 * Binds a BuyRecordActivity's view fields to views found by id under a source view, and sends
 * clicks on the record and transfer text views to the activity's onClickBt. The constructor has to
 * run after the layout exists so that every required id resolves. unbind clears the fields and
 * listeners; it may run only once, because a second call finds target null and throws.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ScrollViewPager;

public class BuyRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private BuyRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view after the target's field has
   * been cleared.
   */
  private View viewTvRecord;
  private View viewTvTransfer;

  @UiThread
  public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
    // Searches the window's decor view, so the activity must already have its content view set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRecordActivity_ViewBinding(final BuyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.img_work = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'img_work'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    // findRequiredView throws if the id is absent. The description string names the field and the
    // handler method in that error.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onClickBt'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    viewTvRecord = view;
    // The debouncing listener filters repeated taps before passing the clicked view to onClickBt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tv_transfer' and method 'onClickBt'");
    target.tv_transfer = Utils.castView(view, R.id.tv_transfer, "field 'tv_transfer'", TextView.class);
    viewTvTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ScrollViewPager.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch fields of a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.img_work = null;
    target.title = null;
    target.tv_work = null;
    target.tv_record = null;
    target.tv_transfer = null;
    target.viewpager = null;
    target.swipe_refresh_layout = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvTransfer.setOnClickListener(null);
    viewTvTransfer = null;
  }
}
