/*
 * Binds the views of a work-detail screen to fields of a WorkDetailActivity and routes clicks on
 * fifteen of those views to its onClickBt method, using the Butter Knife Unbinder contract. The
 * constructor looks up every view by resource id in a source view tree, assigns it to the
 * activity's fields, and attaches a DebouncingOnClickListener to each clickable one. The clickable
 * views are also kept in this object's own fields so unbind can detach their listeners later. The
 * activity is the shared state: construction fills its view fields, and unbind empties them again
 * and can run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.CircleImageView;

/**
 * Each instance serves one activity for one bind/unbind cycle; a fresh binding is needed after
 * unbind, because unbind clears target and a second call throws.
 */
public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  private WorkDetailActivity target;

  /**
   * References to the fifteen views that got a click listener, kept only so unbind can remove the
   * listeners. The first six also back activity fields; the other nine exist here alone, since the
   * activity declares no field for them.
   */
  private View tvBottomView;
  private View layoutNoDiscussView;
  private View tvBuyRecord2View;
  private View layoutToBuyRecordView;
  private View imgCollectionView;
  private View llAllMovingView;
  private View tvShowDetailView;
  private View imgBackView;
  private View imgBack1View;
  private View toWorkRoomView;
  private View tvGoworkView;
  private View toDiscussAllView;
  private View toWorkListView;
  private View tvToBuyRecordView;
  private View tvShowAllVersionInfoVoListView;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the activity's content. Call it only after the layout has been set, or the required lookups
   * fail.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through Butter Knife's required-view helpers, which throw
   * IllegalStateException if an id is absent or the view has a different type. A layout lacking
   * any id listed here therefore stops binding at that point, and the fields after it stay unset.
   * The quoted strings are used only to build those error messages.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener, or a
    // listener alone.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It is used for views that
    // only need a field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'viewPager'", ViewPager.class);
    target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", FrameLayout.class);
    target.viewpager_indicator = Utils.findRequiredViewAsType(source, R.id.tv_viewpager_indicator, "field 'viewpager_indicator'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_price_ = Utils.findRequiredViewAsType(source, R.id.tv_product_price_, "field 'tv_product_price_'", TextView.class);
    target.tv_product_price_head = Utils.findRequiredViewAsType(source, R.id.tv_product_price_head, "field 'tv_product_price_head'", TextView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    // Views with both a field and a click listener are looked up once as a plain View, then cast
    // and stored separately. The same instance is then used for the field, the unbind reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom' and method 'onClickBt'");
    // The cast runs before the listener is attached, so a type mismatch throws before any listener
    // is set on this view.
    target.tv_bottom = Utils.castView(view, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    tvBottomView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending its reset on the main thread. A fast double tap therefore calls
    // onClickBt only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method, so onClickBt has to branch
        // on v's id to tell them apart; adding a clickable id here needs a matching branch there.
        target.onClickBt(v);
      }
    });
    target.version_gridView = Utils.findRequiredViewAsType(source, R.id.version_gridView, "field 'version_gridView'", RecyclerView.class);
    target.tv_ip_name = Utils.findRequiredViewAsType(source, R.id.tv_ip_name, "field 'tv_ip_name'", TextView.class);
    target.tv_workRoom_name = Utils.findRequiredViewAsType(source, R.id.tv_workRoom_name, "field 'tv_workRoom_name'", TextView.class);
    target.work_recycle = Utils.findRequiredViewAsType(source, R.id.work_recycle, "field 'work_recycle'", RecyclerView.class);
    target.tv_work_name = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tv_work_name'", TextView.class);
    target.img_work_icon = Utils.findRequiredViewAsType(source, R.id.img_work_icon, "field 'img_work_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_discuss, "field 'layout_no_discuss' and method 'onClickBt'");
    target.layout_no_discuss = Utils.castView(view, R.id.layout_no_discuss, "field 'layout_no_discuss'", RelativeLayout.class);
    layoutNoDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.tv_add_discuss = Utils.findRequiredViewAsType(source, R.id.tv_add_discuss, "field 'tv_add_discuss'", TextView.class);
    target.tv_discuss_num = Utils.findRequiredViewAsType(source, R.id.tv_discuss_num, "field 'tv_discuss_num'", TextView.class);
    target.re_discuss = Utils.findRequiredViewAsType(source, R.id.re_discuss, "field 're_discuss'", RelativeLayout.class);
    target.discuss_img_avatar = Utils.findRequiredViewAsType(source, R.id.discuss_img_avatar, "field 'discuss_img_avatar'", CircleImageView.class);
    target.discuss_user_name = Utils.findRequiredViewAsType(source, R.id.discuss_user_name, "field 'discuss_user_name'", TextView.class);
    target.discuss_tv_content = Utils.findRequiredViewAsType(source, R.id.discuss_tv_content, "field 'discuss_tv_content'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted; the same
    // applies to the two line views further down.
    target.view_to_buy_record = Utils.findRequiredView(source, R.id.view_to_buy_record, "field 'view_to_buy_record'");
    target.tv_buy_record1 = Utils.findRequiredViewAsType(source, R.id.tv_buy_record1, "field 'tv_buy_record1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_record2, "field 'tv_buy_record2' and method 'onClickBt'");
    target.tv_buy_record2 = Utils.castView(view, R.id.tv_buy_record2, "field 'tv_buy_record2'", TextView.class);
    tvBuyRecord2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_buy_record, "field 'layout_to_buy_record' and method 'onClickBt'");
    target.layout_to_buy_record = Utils.castView(view, R.id.layout_to_buy_record, "field 'layout_to_buy_record'", LinearLayout.class);
    layoutToBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.recycle_buy_record = Utils.findRequiredViewAsType(source, R.id.recycle_buy_record, "field 'recycle_buy_record'", RecyclerView.class);
    target.layout_installationVideo = Utils.findRequiredViewAsType(source, R.id.layout_installationVideo, "field 'layout_installationVideo'", LinearLayout.class);
    target.my_webview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'my_webview'", WebView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.layout_top1 = Utils.findRequiredViewAsType(source, R.id.layout_top1, "field 'layout_top1'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_collectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tv_collectNum'", TextView.class);
    // Also listed in unbind, so its listener is removed there.
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collection' and method 'onClickBt'");
    target.img_collection = Utils.castView(view, R.id.img_collection, "field 'img_collection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.re_collection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 're_collection'", RelativeLayout.class);
    target.tv_versionInfoVoList_num = Utils.findRequiredViewAsType(source, R.id.tv_versionInfoVoList_num, "field 'tv_versionInfoVoList_num'", TextView.class);
    target.layout_versionInfoVoList = Utils.findRequiredViewAsType(source, R.id.layout_versionInfoVoList, "field 'layout_versionInfoVoList'", FrameLayout.class);
    target.tv_worksSeries_name = Utils.findRequiredViewAsType(source, R.id.tv_worksSeries_name, "field 'tv_worksSeries_name'", TextView.class);
    target.to_worksSeries = Utils.findRequiredViewAsType(source, R.id.to_worksSeries, "field 'to_worksSeries'", FrameLayout.class);
    target.tv_prototyper = Utils.findRequiredViewAsType(source, R.id.tv_prototyper, "field 'tv_prototyper'", TextView.class);
    target.to_prototyper = Utils.findRequiredViewAsType(source, R.id.to_prototyper, "field 'to_prototyper'", FrameLayout.class);
    target.view_prototyper_line = Utils.findRequiredView(source, R.id.view_prototyper_line, "field 'view_prototyper_line'");
    target.view_worksSeries_line = Utils.findRequiredView(source, R.id.view_worksSeries_line, "field 'view_worksSeries_line'");
    target.tv_shippingTime = Utils.findRequiredViewAsType(source, R.id.tv_shippingTime, "field 'tv_shippingTime'", TextView.class);
    target.tv_moving_title = Utils.findRequiredViewAsType(source, R.id.tv_moving_title, "field 'tv_moving_title'", TextView.class);
    // Same pattern: the field, the unbind reference and the click listener all share one lookup.
    view = Utils.findRequiredView(source, R.id.ll_all_moving, "field 'll_all_moving' and method 'onClickBt'");
    target.ll_all_moving = Utils.castView(view, R.id.ll_all_moving, "field 'll_all_moving'", LinearLayout.class);
    llAllMovingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    target.recycle_presentation = Utils.findRequiredViewAsType(source, R.id.recycle_presentation, "field 'recycle_presentation'", RecyclerView.class);
    target.recyclerView_moving = Utils.findRequiredViewAsType(source, R.id.recyclerView_moving, "field 'recyclerView_moving'", RecyclerView.class);
    target.tv_tip_presentation = Utils.findRequiredViewAsType(source, R.id.tv_tip_presentation, "field 'tv_tip_presentation'", TextView.class);
    target.layout_top_timer = Utils.findRequiredViewAsType(source, R.id.layout_top_timer, "field 'layout_top_timer'", LinearLayout.class);
    target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
    target.tv_top_price_head = Utils.findRequiredViewAsType(source, R.id.tv_top_price_head, "field 'tv_top_price_head'", TextView.class);
    // Click-only binding: the activity gets no field for this view, so the reference kept here is
    // the only way unbind can reach it again.
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "method 'onClickBt'");
    tvShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    // Two separate back ids, img_back and img_back1, both go to onClickBt; the activity decides
    // what each one does.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back1, "method 'onClickBt'");
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_workRoom, "method 'onClickBt'");
    toWorkRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gowork, "method 'onClickBt'");
    tvGoworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_discuss_all, "method 'onClickBt'");
    toDiscussAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_work_list, "method 'onClickBt'");
    toWorkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy_record, "method 'onClickBt'");
    tvToBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
    // Last listener attached. If any earlier required lookup threw, construction stopped before
    // this point and the binding object was never returned.
    view = Utils.findRequiredView(source, R.id.tv_show_all_versionInfoVoList, "method 'onClickBt'");
    tvShowAllVersionInfoVoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBt(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the activity fields and listeners set up
   * here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity can still be reached after the instance field is nulled
    // just below.
    WorkDetailActivity target = this.target;
    // A second unbind call hits this check, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a retry is rejected rather than running the
    // cleanup twice.
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity no longer holds these
    // views once unbound. Code in the activity that runs after unbind must expect these fields to
    // be null.
    target.viewPager = null;
    target.layout_viewpager = null;
    target.viewpager_indicator = null;
    target.tv_product_price = null;
    target.tv_product_price_ = null;
    target.tv_product_price_head = null;
    target.product_title = null;
    // tv_bottom was cast from tvBottomView, so its listener is removed below even though the field
    // itself is cleared here.
    target.tv_bottom = null;
    target.version_gridView = null;
    target.tv_ip_name = null;
    target.tv_workRoom_name = null;
    target.work_recycle = null;
    target.tv_work_name = null;
    target.img_work_icon = null;
    target.layout_no_discuss = null;
    target.tv_add_discuss = null;
    target.tv_discuss_num = null;
    target.re_discuss = null;
    target.discuss_img_avatar = null;
    target.discuss_user_name = null;
    target.discuss_tv_content = null;
    target.view_to_buy_record = null;
    target.tv_buy_record1 = null;
    target.tv_buy_record2 = null;
    target.layout_to_buy_record = null;
    target.recycle_buy_record = null;
    target.layout_installationVideo = null;
    target.my_webview = null;
    target.layout_top = null;
    target.layout_top1 = null;
    target.scrollview = null;
    target.tv_collectNum = null;
    target.img_collection = null;
    target.re_collection = null;
    target.tv_versionInfoVoList_num = null;
    target.layout_versionInfoVoList = null;
    target.tv_worksSeries_name = null;
    target.to_worksSeries = null;
    target.tv_prototyper = null;
    target.to_prototyper = null;
    target.view_prototyper_line = null;
    target.view_worksSeries_line = null;
    target.tv_shippingTime = null;
    target.tv_moving_title = null;
    target.ll_all_moving = null;
    target.recycle_presentation = null;
    target.recyclerView_moving = null;
    target.tv_tip_presentation = null;
    target.layout_top_timer = null;
    target.tv_top_price = null;
    target.tv_top_price_head = null;

    // Each listener was created inside the constructor and captured target. Setting it to null
    // lets the view drop its reference to the activity, and then the stored reference itself is
    // cleared.
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    layoutNoDiscussView.setOnClickListener(null);
    layoutNoDiscussView = null;
    tvBuyRecord2View.setOnClickListener(null);
    tvBuyRecord2View = null;
    layoutToBuyRecordView.setOnClickListener(null);
    layoutToBuyRecordView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    llAllMovingView.setOnClickListener(null);
    llAllMovingView = null;
    // From here on the views are click-only bindings with no activity field, so this is the only
    // place their listeners are detached.
    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
    toWorkRoomView.setOnClickListener(null);
    toWorkRoomView = null;
    tvGoworkView.setOnClickListener(null);
    tvGoworkView = null;
    toDiscussAllView.setOnClickListener(null);
    toDiscussAllView = null;
    toWorkListView.setOnClickListener(null);
    toWorkListView = null;
    tvToBuyRecordView.setOnClickListener(null);
    tvToBuyRecordView = null;
    // Last of the fifteen. If a view is added to the constructor's click bindings, it needs a
    // stored field and a matching pair of lines here, or its listener keeps the activity
    // reachable.
    tvShowAllVersionInfoVoListView.setOnClickListener(null);
    tvShowAllVersionInfoVoListView = null;
  }
}
