/*
 * Binds ShopHomeNowSellFragment's nine view fields to its inflated layout. The three section
 * header rows also get a debounced listener that forwards to the fragment's onViewClicked(View),
 * which tells them apart by id. Those three rows are kept in private fields so unbind() can remove
 * their listeners after it nulls the fragment's fields. unbind() may run only once, because a
 * second call throws.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ShopHomeNowSellFragment_ViewBinding implements Unbinder {
  private ShopHomeNowSellFragment target;

  private View llYuliuzhongView;

  private View llYudingzhongView;

  private View llXianhuoView;

  @UiThread
  public ShopHomeNowSellFragment_ViewBinding(final ShopHomeNowSellFragment target, View source) {
    this.target = target;

    View view;
    // The more-icons and the RecyclerViews are bound as fields only; the only clickable views here
    // are the header rows.
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    // findRequiredView throws if the id is missing from source, and the description names both the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_yuliuzhong, "field 'llYuliuzhong' and method 'onViewClicked'");
    target.llYuliuzhong = Utils.castView(view, R.id.ll_yuliuzhong, "field 'llYuliuzhong'", LinearLayout.class);
    llYuliuzhongView = view;
    // The clicked view is passed through unchanged, so onViewClicked's switch on view id chooses
    // the stage to search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yudingzhong, "field 'llYudingzhong' and method 'onViewClicked'");
    target.llYudingzhong = Utils.castView(view, R.id.ll_yudingzhong, "field 'llYudingzhong'", LinearLayout.class);
    llYudingzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_xianhuo, "field 'llXianhuo' and method 'onViewClicked'");
    target.llXianhuo = Utils.castView(view, R.id.ll_xianhuo, "field 'llXianhuo'", LinearLayout.class);
    llXianhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeNowSellFragment target = this.target;
    // Clearing target just below makes this check fail on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore1 = null;
    target.llYuliuzhong = null;
    target.recyclerview1 = null;
    target.ivMore2 = null;
    target.llYudingzhong = null;
    target.recyclerview2 = null;
    target.ivMore3 = null;
    target.llXianhuo = null;
    target.recyclerview3 = null;

    // Removing the listeners breaks the views' references to the anonymous classes, which capture
    // the fragment.
    llYuliuzhongView.setOnClickListener(null);
    llYuliuzhongView = null;
    llYudingzhongView.setOnClickListener(null);
    llYudingzhongView = null;
    llXianhuoView.setOnClickListener(null);
    llXianhuoView = null;
  }
}
