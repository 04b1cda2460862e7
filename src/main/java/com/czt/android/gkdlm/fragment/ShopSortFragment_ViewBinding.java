/*
 * Wires a ShopSortFragment to its inflated layout. The constructor finds thirteen required views
 * by id and stores them in the fragment's fields. It gives nine of them a debounced click listener
 * that forwards every click to the fragment's single onClick(View). Those nine views are also kept
 * in this object's own fields so that unbind can detach their listeners later. Construction runs
 * on the UI thread with an existing layout, and unbind may run once: it nulls the fragment's view
 * fields and the listeners so nothing keeps the views.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class ShopSortFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShopSortFragment target;

  /**
   * This and the following eight View fields keep the clickable views apart from the fragment's
   * fields, so unbind can still remove their listeners after it has nulled the fragment's
   * references.
   */
  private View viewIvBack;

  private View viewBtnFollow;

  private View viewBtnSearch;

  private View viewLlDqzs;

  private View viewTvYuliu;

  private View viewTvYuding;

  private View viewTvXianhuo;

  private View viewLlLssp;

  private View viewLlShopdetail;

  @UiThread
  public ShopSortFragment_ViewBinding(final ShopSortFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field in the message.
    // castView then throws if the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that repeat in rapid succession. All nine clickable
    // views call the same target.onClick, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in one call and are not kept here, since
    // there is no listener to remove later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dqzs, "field 'llDqzs' and method 'onClick'");
    target.llDqzs = Utils.castView(view, R.id.ll_dqzs, "field 'llDqzs'", LinearLayout.class);
    viewLlDqzs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuliu, "field 'tvYuliu' and method 'onClick'");
    target.tvYuliu = Utils.castView(view, R.id.tv_yuliu, "field 'tvYuliu'", TextView.class);
    viewTvYuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuding, "field 'tvYuding' and method 'onClick'");
    target.tvYuding = Utils.castView(view, R.id.tv_yuding, "field 'tvYuding'", TextView.class);
    viewTvYuding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xianhuo, "field 'tvXianhuo' and method 'onClick'");
    target.tvXianhuo = Utils.castView(view, R.id.tv_xianhuo, "field 'tvXianhuo'", TextView.class);
    viewTvXianhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lssp, "field 'llLssp' and method 'onClick'");
    target.llLssp = Utils.castView(view, R.id.ll_lssp, "field 'llLssp'", LinearLayout.class);
    viewLlLssp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeardPic = Utils.findRequiredViewAsType(source, R.id.iv_heard_pic, "field 'ivHeardPic'", ImageView.class);
    target.tvFollowNo = Utils.findRequiredViewAsType(source, R.id.tv_followNo, "field 'tvFollowNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopdetail, "field 'llShopdetail' and method 'onClick'");
    target.llShopdetail = Utils.castView(view, R.id.ll_shopdetail, "field 'llShopdetail'", LinearLayout.class);
    viewLlShopdetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_briefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSortFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.btnFollow = null;
    target.btnSearch = null;
    target.llDqzs = null;
    target.tvYuliu = null;
    target.tvYuding = null;
    target.tvXianhuo = null;
    target.llLssp = null;
    target.ivHeardPic = null;
    target.tvFollowNo = null;
    target.llShopdetail = null;
    target.tvBriefIntroduction = null;

    // The fragment's references were nulled above, so the stored views are the only way to reach
    // these listeners. Without this step the views would keep the anonymous listeners, and those
    // listeners hold the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlDqzs.setOnClickListener(null);
    viewLlDqzs = null;
    viewTvYuliu.setOnClickListener(null);
    viewTvYuliu = null;
    viewTvYuding.setOnClickListener(null);
    viewTvYuding = null;
    viewTvXianhuo.setOnClickListener(null);
    viewTvXianhuo = null;
    viewLlLssp.setOnClickListener(null);
    viewLlLssp = null;
    viewLlShopdetail.setOnClickListener(null);
    viewLlShopdetail = null;
  }
}
