/*
 * Connects a ProdSearchResultActivity to the views in its layout. The constructor looks up each
 * required view by resource id and stores it in the matching field of the activity. For twelve
 * clickable views it also installs a debounced listener that forwards the click to the activity's
 * single onViewClicked handler, which must then tell the views apart by id. Those twelve views are
 * also kept in fields of this object so that unbind can detach their listeners later. unbind may
 * be called once; after it, the activity's bound fields and the kept references are all null.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The activity is held as target until unbind runs; a null target marks the binding as already
 * cleared.
 */
public class ProdSearchResultActivity_ViewBinding implements Unbinder {
  private ProdSearchResultActivity target;

  /**
   * Each clickable view is kept here, apart from the typed field on the activity, only so unbind
   * can remove its click listener without going through the activity.
   */
  private View ivBackView;
  private View tvSearchView;
  private View tvZongheView;
  private View tvPriceView;
  private View tvXinpinView;
  private View tvXianhuoView;
  private View ivShaixuanView;
  private View tvBiaoqianView;
  private View tvStudioView;
  private View tvIpView;
  private View tvChongzhiView;
  /**
   * This field plays the same role for R.id.tv_queding as the fields above, even though its name
   * lacks the View suffix.
   */
  private View tvQueding;

  @UiThread
  public ProdSearchResultActivity_ViewBinding(ProdSearchResultActivity target) {
    // Binding against the window's decor view means every id is searched for in the activity's
    // whole view tree, so setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdSearchResultActivity_ViewBinding(final ProdSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view takes two steps. findRequiredView returns a plain View, and castView
    // checks it against the field's declared type, here ImageView, throwing if the layout holds a
    // different class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its posted re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the handler has to switch on v.getId() to know
        // which of the twelve views fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    tvZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinpin, "field 'tvXinpin' and method 'onViewClicked'");
    target.tvXinpin = Utils.castView(view, R.id.tv_xinpin, "field 'tvXinpin'", TextView.class);
    tvXinpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xianhuo, "field 'tvXianhuo' and method 'onViewClicked'");
    target.tvXianhuo = Utils.castView(view, R.id.tv_xianhuo, "field 'tvXianhuo'", TextView.class);
    tvXianhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "field 'ivShaixuan' and method 'onViewClicked'");
    target.ivShaixuan = Utils.castView(view, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    ivShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biaoqian, "field 'tvBiaoqian' and method 'onViewClicked'");
    target.tvBiaoqian = Utils.castView(view, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
    tvBiaoqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one call and are not kept in this
    // object, since unbind has no listener to remove from them.
    target.llBiaoqian = Utils.findRequiredViewAsType(source, R.id.ll_biaoqian, "field 'llBiaoqian'", LinearLayout.class);
    target.tlBiaoqian = Utils.findRequiredViewAsType(source, R.id.tl_biaoqian, "field 'tlBiaoqian'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_studio, "field 'tvStudio' and method 'onViewClicked'");
    target.tvStudio = Utils.castView(view, R.id.tv_studio, "field 'tvStudio'", TextView.class);
    tvStudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llStudio = Utils.findRequiredViewAsType(source, R.id.ll_studio, "field 'llStudio'", LinearLayout.class);
    target.tlIp = Utils.findRequiredViewAsType(source, R.id.tl_ip, "field 'tlIp'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ip, "field 'tvIp' and method 'onViewClicked'");
    target.tvIp = Utils.castView(view, R.id.tv_ip, "field 'tvIp'", TextView.class);
    tvIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIp = Utils.findRequiredViewAsType(source, R.id.ll_ip, "field 'llIp'", LinearLayout.class);
    target.tlStudio = Utils.findRequiredViewAsType(source, R.id.tl_studio, "field 'tlStudio'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tvQueding' and method 'onViewClicked'");
    target.tvQueding = Utils.castView(view, R.id.tv_queding, "field 'tvQueding'", TextView.class);
    // Storing this reference is what lets unbind clear the listener on the tv_queding view, just
    // as it does for the ...View fields.
    tvQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four views are plain fields with no listener: the drawer, the result list, and the
    // image and text views with empty in their names.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  /**
   * Copying target into a local and nulling the field first makes a second call throw
   * IllegalStateException instead of running over fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProdSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is reset, so the activity no longer
    // references its views after unbinding.
    target.ivBack = null;
    target.tvSearch = null;
    target.tvZonghe = null;
    target.tvPrice = null;
    target.tvXinpin = null;
    target.tvXianhuo = null;
    target.ivShaixuan = null;
    target.tvBiaoqian = null;
    target.llBiaoqian = null;
    target.tlBiaoqian = null;
    target.tvStudio = null;
    target.llStudio = null;
    target.tlIp = null;
    target.tvIp = null;
    target.llIp = null;
    target.tlStudio = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
    target.drawerLayout = null;
    target.recyclerview = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // Each anonymous listener captures the activity, so it is removed before the reference is
    // dropped. Otherwise a view that outlives the binding would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvZongheView.setOnClickListener(null);
    tvZongheView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvXinpinView.setOnClickListener(null);
    tvXinpinView = null;
    tvXianhuoView.setOnClickListener(null);
    tvXianhuoView = null;
    ivShaixuanView.setOnClickListener(null);
    ivShaixuanView = null;
    tvBiaoqianView.setOnClickListener(null);
    tvBiaoqianView = null;
    tvStudioView.setOnClickListener(null);
    tvStudioView = null;
    tvIpView.setOnClickListener(null);
    tvIpView = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvQueding.setOnClickListener(null);
    tvQueding = null;
  }
}
