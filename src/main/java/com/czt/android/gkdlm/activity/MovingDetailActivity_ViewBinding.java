/*
 * Finds the views of the activity's layout by resource id, stores each one into the matching field
 * on the MovingDetailActivity, and sends clicks on twenty of them to the activity's single
 * onViewClicked method. The two-argument constructor does every lookup and attaches every
 * listener, while the one-argument form only picks the window's decor view as the place to search.
 * Each clickable view is also kept in a field of this object, so unbind can still reach it after
 * the activity's own fields are cleared. unbind may run only once after construction: it nulls
 * every bound field on the activity, detaches the twenty listeners, and throws on any later call.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tmall.ultraviewpager.UltraViewPager;

public class MovingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields the constructor fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MovingDetailActivity target;

  /**
   * One field per view that gets a click listener, twenty in all, each assigned once in the
   * constructor; unbind uses them to remove the listeners, since the activity's typed fields are
   * already nulled by then.
   */
  private View ivBackView;
  private View ivAvaterView;
  private View tvNameView;
  private View tvGuanzhuView;
  private View llWorkView;
  private View ivDzView;
  private View tvFbplView;
  private View rlGoDzListView;
  private View ivBottomDzView;
  private View ivDeteleView;
  private View ivGoPlView;
  private View llShareView;
  private View llGoPlView;
  private View llBottomDzView;
  private View tvTopicView;
  private View tvTopic1View;
  private View tvTopic2View;
  private View ivInfoGoView;
  private View llTixingView;
  private View tvTopic3View;

  /**
   * Searches the whole window hierarchy for the ids below, so the activity's content view must
   * already be set, or the required lookups fail.
   */
  @UiThread
  public MovingDetailActivity_ViewBinding(MovingDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root, so every lookup
    // searches the full window tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovingDetailActivity_ViewBinding(final MovingDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which is first looked up untyped, then
    // cast into the activity field, stored locally, and given a listener.
    View view;
    // Throws when the id is absent under source; the description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Checks the found view against ImageView and throws with the field name on a mismatch, so the
    // activity field never holds a wrong type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing listener: after one click is delivered, further clicks on any debounced view are
    // ignored until the main thread posts the next frame, so a fast double tap opens one screen,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twenty listeners call the same method with the clicked view, so the activity must
        // tell them apart by v.getId(); adding a clickable view means handling its id there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avater, "field 'ivAvater' and method 'onViewClicked'");
    target.ivAvater = Utils.castView(view, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    ivAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call and get no local field
    // here, because unbind has no listener of theirs to remove.
    target.ultraviewpager = Utils.findRequiredViewAsType(source, R.id.ultraviewpager, "field 'ultraviewpager'", UltraViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivWorkAvatar = Utils.findRequiredViewAsType(source, R.id.iv_work_avatar, "field 'ivWorkAvatar'", ImageView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
    target.ivStudioAvater = Utils.findRequiredViewAsType(source, R.id.iv_studio_avater, "field 'ivStudioAvater'", ImageView.class);
    target.tvStudioName = Utils.findRequiredViewAsType(source, R.id.tv_studio_name, "field 'tvStudioName'", TextView.class);
    // Layout container whose click goes to onViewClicked like the single views; children without
    // their own listeners pass the tap up to it.
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'llWork' and method 'onViewClicked'");
    target.llWork = Utils.castView(view, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the plain views and the clickable ones alternate, each following the same
    // lookup, cast, store and, for clickable ones, listen pattern; field order follows the layout
    // and does not affect behaviour.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recycleDzList = Utils.findRequiredViewAsType(source, R.id.recycle_dz_list, "field 'recycleDzList'", RecyclerView.class);
    target.tvDzNum = Utils.findRequiredViewAsType(source, R.id.tv_dz_num, "field 'tvDzNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dz, "field 'ivDz' and method 'onViewClicked'");
    target.ivDz = Utils.castView(view, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    ivDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlTitle = Utils.findRequiredViewAsType(source, R.id.tv_pl_title, "field 'tvPlTitle'", TextView.class);
    target.recyclerPl = Utils.findRequiredViewAsType(source, R.id.recycler_pl, "field 'recyclerPl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fbpl, "field 'tvFbpl' and method 'onViewClicked'");
    target.tvFbpl = Utils.castView(view, R.id.tv_fbpl, "field 'tvFbpl'", TextView.class);
    tvFbplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.tvDzNum2 = Utils.findRequiredViewAsType(source, R.id.tv_dz_num2, "field 'tvDzNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_dz_list, "field 'rlGoDzList' and method 'onViewClicked'");
    target.rlGoDzList = Utils.castView(view, R.id.rl_go_dz_list, "field 'rlGoDzList'", RelativeLayout.class);
    rlGoDzListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Video player, frame layout and web view are bound by type like the others, so replacing
    // their classes in the layout needs the declared types here and in the activity to change
    // together.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", StandardGSYVideoPlayer.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // Typed as BridgeWebView, so the layout element with this id must be that class or a subclass,
    // otherwise the cast check throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_dz, "field 'ivBottomDz' and method 'onViewClicked'");
    target.ivBottomDz = Utils.castView(view, R.id.iv_bottom_dz, "field 'ivBottomDz'", ImageView.class);
    ivBottomDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detele, "field 'ivDetele' and method 'onViewClicked'");
    target.ivDetele = Utils.castView(view, R.id.iv_detele, "field 'ivDetele'", ImageView.class);
    ivDeteleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_pl, "field 'ivGoPl' and method 'onViewClicked'");
    target.ivGoPl = Utils.castView(view, R.id.iv_go_pl, "field 'ivGoPl'", ImageView.class);
    ivGoPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by type with no listener; the activity reads it through its own field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_pl, "field 'llGoPl' and method 'onViewClicked'");
    target.llGoPl = Utils.castView(view, R.id.ll_go_pl, "field 'llGoPl'", LinearLayout.class);
    llGoPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_dz, "field 'llBottomDz' and method 'onViewClicked'");
    target.llBottomDz = Utils.castView(view, R.id.ll_bottom_dz, "field 'llBottomDz'", LinearLayout.class);
    llBottomDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    tvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic1, "field 'tvTopic1' and method 'onViewClicked'");
    target.tvTopic1 = Utils.castView(view, R.id.tv_topic1, "field 'tvTopic1'", TextView.class);
    tvTopic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic2, "field 'tvTopic2' and method 'onViewClicked'");
    target.tvTopic2 = Utils.castView(view, R.id.tv_topic2, "field 'tvTopic2'", TextView.class);
    tvTopic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the topic labels; only the individual labels, not this container, receive
    // click listeners.
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_info_go, "field 'ivInfoGo' and method 'onViewClicked'");
    target.ivInfoGo = Utils.castView(view, R.id.iv_info_go, "field 'ivInfoGo'", ImageView.class);
    ivInfoGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInfoGo = Utils.findRequiredViewAsType(source, R.id.ll_info_go, "field 'llInfoGo'", LinearLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.ivTixing = Utils.findRequiredViewAsType(source, R.id.iv_tixing, "field 'ivTixing'", ImageView.class);
    // Bound the same way as the other text views; the field name and id stand as written in the
    // layout and activity.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tixing, "field 'llTixing' and method 'onViewClicked'");
    target.llTixing = Utils.castView(view, R.id.ll_tixing, "field 'llTixing'", LinearLayout.class);
    llTixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain binding with no listener, kept in the activity field only.
    target.rlFashouTime = Utils.findRequiredViewAsType(source, R.id.rl_fashou_time, "field 'rlFashouTime'", RelativeLayout.class);
    // Last clickable view; its listener is removed last in unbind, and any new clickable view
    // needs matching entries in both places.
    view = Utils.findRequiredView(source, R.id.tv_topic3, "field 'tvTopic3' and method 'onViewClicked'");
    target.tvTopic3 = Utils.castView(view, R.id.tv_topic3, "field 'tvTopic3'", TextView.class);
    tvTopic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers overriding this must call super, so the activity fields and listeners below are always
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity can still be cleared after the field is nulled on the next
    // line.
    MovingDetailActivity target = this.target;
    // Reaching this with a null target means unbind already ran once, so a second call fails fast
    // instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields, so even if a later step threw, another unbind call would
    // still hit the check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, so nothing in the
    // activity points at the released hierarchy afterwards; the order here does not matter.
    target.ivBack = null;
    target.ivAvater = null;
    target.tvName = null;
    target.tvGuanzhu = null;
    target.ultraviewpager = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.ivWorkAvatar = null;
    target.tvWorkContent = null;
    target.ivStudioAvater = null;
    target.tvStudioName = null;
    target.llWork = null;
    target.tvTime = null;
    target.recycleDzList = null;
    target.tvDzNum = null;
    target.ivDz = null;
    target.tvPlTitle = null;
    target.recyclerPl = null;
    target.tvFbpl = null;
    target.tvPlNum = null;
    target.tvDzNum2 = null;
    target.rlGoDzList = null;
    target.videoView = null;
    target.frameLayout = null;
    target.webView = null;
    target.ivBottomDz = null;
    target.ivDetele = null;
    target.ivGoPl = null;
    target.appBarLayout = null;
    target.tvShareNum = null;
    target.llShare = null;
    target.llGoPl = null;
    target.llBottomDz = null;
    target.tvTopic = null;
    target.tvTopic1 = null;
    target.tvTopic2 = null;
    target.llTopic = null;
    target.ivInfoGo = null;
    target.llInfoGo = null;
    target.tvTip1 = null;
    target.tvTime1 = null;
    target.tvTip2 = null;
    target.tvTime2 = null;
    target.ivTixing = null;
    target.tv = null;
    target.llTixing = null;
    target.rlFashouTime = null;
    target.tvTopic3 = null;

    // Each anonymous listener captured the activity as target, so removing it stops a view that
    // outlives the binding from keeping the activity reachable; the local view field is then
    // cleared as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAvaterView.setOnClickListener(null);
    ivAvaterView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    ivDzView.setOnClickListener(null);
    ivDzView = null;
    tvFbplView.setOnClickListener(null);
    tvFbplView = null;
    rlGoDzListView.setOnClickListener(null);
    rlGoDzListView = null;
    ivBottomDzView.setOnClickListener(null);
    ivBottomDzView = null;
    ivDeteleView.setOnClickListener(null);
    ivDeteleView = null;
    ivGoPlView.setOnClickListener(null);
    ivGoPlView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llGoPlView.setOnClickListener(null);
    llGoPlView = null;
    llBottomDzView.setOnClickListener(null);
    llBottomDzView = null;
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    tvTopic1View.setOnClickListener(null);
    tvTopic1View = null;
    tvTopic2View.setOnClickListener(null);
    tvTopic2View = null;
    ivInfoGoView.setOnClickListener(null);
    ivInfoGoView = null;
    llTixingView.setOnClickListener(null);
    llTixingView = null;
    tvTopic3View.setOnClickListener(null);
    // After this, neither the activity nor this object holds any of the bound views, and the
    // object must not be used again.
    tvTopic3View = null;
  }
}
