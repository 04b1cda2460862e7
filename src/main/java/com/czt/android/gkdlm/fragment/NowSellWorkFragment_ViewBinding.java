/*
 * Connects NowSellWorkFragment's annotated view fields and its onClick handler to the views of its
 * inflated layout. The constructor finds each view by id in source, casts it to the field's type
 * and stores it on the target. It also gives the five more icons debouncing click listeners that
 * forward to target.onClick. unbind reverses this by nulling the target's view fields and
 * detaching those listeners, and it may be called only once.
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

public class NowSellWorkFragment_ViewBinding implements Unbinder {
  private NowSellWorkFragment target;

  /**
   * Kept so unbind can remove the listeners from the icon views after the fragment's own fields
   * have been nulled.
   */
  private View moreClick1;
  private View moreClick2;
  private View moreClick3;
  private View moreClick4;
  private View moreClick5;

  @UiThread
  public NowSellWorkFragment_ViewBinding(final NowSellWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error message.
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    // The icon is looked up once and reused for the field, the listener holder and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_more1, "field 'ivMore1' and method 'onClick'");
    target.ivMore1 = Utils.castView(view, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    moreClick1 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, so a quick double tap does not toggle the section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more2, "field 'ivMore2' and method 'onClick'");
    target.ivMore2 = Utils.castView(view, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    moreClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more3, "field 'ivMore3' and method 'onClick'");
    target.ivMore3 = Utils.castView(view, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
    moreClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llYuliu = Utils.findRequiredViewAsType(source, R.id.ll_yuliu, "field 'llYuliu'", LinearLayout.class);
    target.llYuding = Utils.findRequiredViewAsType(source, R.id.ll_yuding, "field 'llYuding'", LinearLayout.class);
    target.llXianhuo = Utils.findRequiredViewAsType(source, R.id.ll_xianhuo, "field 'llXianhuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more4, "field 'ivMore4' and method 'onClick'");
    target.ivMore4 = Utils.castView(view, R.id.iv_more4, "field 'ivMore4'", ImageView.class);
    moreClick4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview4 = Utils.findRequiredViewAsType(source, R.id.recyclerview4, "field 'recyclerview4'", RecyclerView.class);
    target.llYijieding = Utils.findRequiredViewAsType(source, R.id.ll_yijieding, "field 'llYijieding'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more5, "field 'ivMore5' and method 'onClick'");
    target.ivMore5 = Utils.castView(view, R.id.iv_more5, "field 'ivMore5'", ImageView.class);
    moreClick5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview5 = Utils.findRequiredViewAsType(source, R.id.recyclerview5, "field 'recyclerview5'", RecyclerView.class);
    target.llBukuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_bukuanzhong, "field 'llBukuanzhong'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call throws because target was already cleared by the
   * first.
   */
  @Override
  @CallSuper
  public void unbind() {
    NowSellWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.recyclerview1 = null;
    target.ivMore1 = null;
    target.recyclerview2 = null;
    target.ivMore2 = null;
    target.recyclerview3 = null;
    target.ivMore3 = null;
    target.llYuliu = null;
    target.llYuding = null;
    target.llXianhuo = null;
    target.ivMore4 = null;
    target.recyclerview4 = null;
    target.llYijieding = null;
    target.ivMore5 = null;
    target.recyclerview5 = null;
    target.llBukuanzhong = null;

    // Removing the listeners stops later clicks on the icons from reaching the fragment.
    moreClick1.setOnClickListener(null);
    moreClick1 = null;
    moreClick2.setOnClickListener(null);
    moreClick2 = null;
    moreClick3.setOnClickListener(null);
    moreClick3 = null;
    moreClick4.setOnClickListener(null);
    moreClick4 = null;
    moreClick5.setOnClickListener(null);
    moreClick5 = null;
  }
}
