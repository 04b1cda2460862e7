/*
 * Binds the views of the transfer-work screen to fields of a TranferWorkActivity and sends clicks
 * on thirteen of them to that activity's single onViewClicked(View) handler. The constructor looks
 * up each ID under a root view and casts the result to the field's type. For each clickable view
 * it also keeps the raw View in a private field of this class. unbind is meant to run once, after
 * the constructor. It nulls the activity's view fields and detaches every listener, so this object
 * stops holding the activity or its views.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.youth.banner.Banner;

public class TranferWorkActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private TranferWorkActivity target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener.
   * card_to_work has no activity field, so cardToWorkView is the only reference to it.
   */
  private View imgBackView;

  private View kefuView;

  private View imgShareView;

  private View studioNameView;

  private View moreGmjlView;

  private View imgBack1View;

  private View kefu1View;

  private View imgShare1View;

  private View sellView;

  private View buyView;

  private View toadView;

  private View toAllTuijianView;

  private View cardToWorkView;

  @UiThread
  public TranferWorkActivity_ViewBinding(TranferWorkActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole window.
    // The content view must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranferWorkActivity_ViewBinding(final TranferWorkActivity target, View source) {
    // Both lookup forms below throw IllegalStateException when an ID is missing under source or
    // the view is of another type. The quoted description string is used only to build that error
    // message.
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // A clickable view is fetched once as a plain View and then cast for the field. The same
    // instance is therefore both stored in the activity and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A second tap that lands before that post runs is dropped, for
    // example tv_buy tapped right after tv_sell.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same handler with the clicked view. Any per-view
        // behaviour has to come from that view, for example its ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener and no private copy here, so unbind just nulls
    // them on the activity.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutViewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layoutViewpager'", FrameLayout.class);
    target.tvTranferPrice = Utils.findRequiredViewAsType(source, R.id.tv_tranfer_price, "field 'tvTranferPrice'", TextView.class);
    target.tvTailPrice = Utils.findRequiredViewAsType(source, R.id.tv_tail_price, "field 'tvTailPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tvYzfPrice'", TextView.class);
    target.tvDzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tvDzfPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_studio_name, "field 'tvStudioName' and method 'onViewClicked'");
    target.tvStudioName = Utils.castView(view, R.id.tv_studio_name, "field 'tvStudioName'", TextView.class);
    studioNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChuhuoTime = Utils.findRequiredViewAsType(source, R.id.tv_chuhuo_time, "field 'tvChuhuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_gmjl, "field 'tvMoreGmjl' and method 'onViewClicked'");
    target.tvMoreGmjl = Utils.castView(view, R.id.tv_more_gmjl, "field 'tvMoreGmjl'", TextView.class);
    moreGmjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_back1, iv_kefu1 and img_share1 are separate views from img_back, iv_kefu and img_share,
    // each with its own listener, but all of them reach the same handler.
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'imgBack1' and method 'onViewClicked'");
    target.imgBack1 = Utils.castView(view, R.id.img_back1, "field 'imgBack1'", ImageView.class);
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopTimer1 = Utils.findRequiredViewAsType(source, R.id.tv_top_timer1, "field 'tvTopTimer1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kefu1, "field 'ivKefu1' and method 'onViewClicked'");
    target.ivKefu1 = Utils.castView(view, R.id.iv_kefu1, "field 'ivKefu1'", ImageView.class);
    kefu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share1, "field 'imgShare1' and method 'onViewClicked'");
    target.imgShare1 = Utils.castView(view, R.id.img_share1, "field 'imgShare1'", ImageView.class);
    imgShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTop1 = Utils.findRequiredViewAsType(source, R.id.layout_top1, "field 'layoutTop1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvChengjiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao_num, "field 'tvChengjiaoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_toad, "field 'rlToad' and method 'onViewClicked'");
    target.rlToad = Utils.castView(view, R.id.rl_toad, "field 'rlToad'", RelativeLayout.class);
    toadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTranferDingjin = Utils.findRequiredViewAsType(source, R.id.tv_tranfer_dingjin, "field 'tvTranferDingjin'", TextView.class);
    target.tvTranferChajia = Utils.findRequiredViewAsType(source, R.id.tv_tranfer_chajia, "field 'tvTranferChajia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_all_tuijian, "field 'tvToAllTuijian' and method 'onViewClicked'");
    target.tvToAllTuijian = Utils.castView(view, R.id.tv_to_all_tuijian, "field 'tvToAllTuijian'", TextView.class);
    toAllTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewTuijian = Utils.findRequiredViewAsType(source, R.id.recyclerView_tuijian, "field 'recyclerViewTuijian'", RecyclerView.class);
    target.ivWorkLogo = Utils.findRequiredViewAsType(source, R.id.iv_work_logo, "field 'ivWorkLogo'", ImageView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    target.ivStudioLogo = Utils.findRequiredViewAsType(source, R.id.iv_studio_logo, "field 'ivStudioLogo'", ImageView.class);
    // card_to_work is bound only for its click. The description names no field, and nothing on the
    // activity is assigned.
    view = Utils.findRequiredView(source, R.id.card_to_work, "method 'onViewClicked'");
    cardToWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranferWorkActivity target = this.target;
    // target is read and cleared before anything else. A second call therefore throws here instead
    // of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // itself stays reachable.
    target.banner = null;
    target.imgBack = null;
    target.ivKefu = null;
    target.imgShare = null;
    target.layoutTop = null;
    target.layoutViewpager = null;
    target.tvTranferPrice = null;
    target.tvTailPrice = null;
    target.tvTitle = null;
    target.tvYzfPrice = null;
    target.tvDzfPrice = null;
    target.tvStudioName = null;
    target.tvChuhuoTime = null;
    target.tvMoreGmjl = null;
    target.recyclerView = null;
    target.imgBack1 = null;
    target.tvTopTimer1 = null;
    target.ivKefu1 = null;
    target.imgShare1 = null;
    target.layoutTop1 = null;
    target.tvSell = null;
    target.tvBuy = null;
    target.scrollView = null;
    target.tvChengjiaoNum = null;
    target.rlToad = null;
    target.tvTranferDingjin = null;
    target.tvTranferChajia = null;
    target.tvToAllTuijian = null;
    target.recyclerViewTuijian = null;
    target.ivWorkLogo = null;
    target.tvWorkName = null;
    target.ivStudioLogo = null;

    // Each anonymous listener captured the final target parameter, so removing it stops any view
    // that outlives this call from reaching the activity. The stored View is released afterwards.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    studioNameView.setOnClickListener(null);
    studioNameView = null;
    moreGmjlView.setOnClickListener(null);
    moreGmjlView = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
    kefu1View.setOnClickListener(null);
    kefu1View = null;
    imgShare1View.setOnClickListener(null);
    imgShare1View = null;
    sellView.setOnClickListener(null);
    sellView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    toadView.setOnClickListener(null);
    toadView = null;
    toAllTuijianView.setOnClickListener(null);
    toAllTuijianView = null;
    cardToWorkView.setOnClickListener(null);
    cardToWorkView = null;
  }
}
