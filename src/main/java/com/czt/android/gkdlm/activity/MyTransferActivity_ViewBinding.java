/*
 * Binds MyTransferActivity's tab strip and pager, and sends clicks on the back image and the
 * publish icon to onClickBt, which tells them apart by the clicked view. The two clickable views
 * are kept in fields only so that unbind can detach their listeners.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MyTransferActivity_ViewBinding implements Unbinder {
  private MyTransferActivity target;

  private View imgBackView;

  private View ivPublishView;

  @UiThread
  public MyTransferActivity_ViewBinding(MyTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransferActivity_ViewBinding(final MyTransferActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view before it is stored in its own field.
    View view;
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.my_transfer_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_transfer_viewpager, "field 'mViewPager'", ScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    // The debouncing listener drops a click that comes before it has re-armed, so a fast double
    // tap reaches onClickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBt(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onClickBt'");
    ivPublishView = view;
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
    MyTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // Each listener is removed before its reference is dropped; otherwise the view could still
    // call onClickBt on a target whose bound fields are null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
