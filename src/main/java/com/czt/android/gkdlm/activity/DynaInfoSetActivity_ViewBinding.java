/*
 * Connects the activity's layout to its fields and its click handling. The constructor looks up
 * each view by resource id in the source hierarchy, casts it and assigns it to a field of the
 * activity. For twenty-three of those views it also installs a debouncing listener that forwards
 * to the activity's single onViewClicked(View). The binding keeps its own reference to every
 * clickable view, so unbind can still remove those listeners after it has nulled all of the
 * activity's view fields. The constructor must run after the layout is set, and unbind may run
 * only once, because a second call finds the target already cleared.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class DynaInfoSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and set back to null by unbind, so a null
   * here means the bindings were already cleared.
   */
  private DynaInfoSetActivity target;

  /**
   * Each view* field keeps the same View that was given a click listener. unbind needs these
   * because, by the time it removes the listeners, the activity's own fields are already null.
   */
  private View viewIvFinish;

  private View viewIvShare;

  /**
   * Twenty of these fields hold picture views, grouped by the first digit of their id: group 2 has
   * two, group 3 three, group 4 four, group 5 five, and group 6 has five numbered ones plus
   * ivPic6.
   */
  private View viewIvPic21;

  private View viewIvPic22;

  private View viewIvPic31;

  private View viewIvPic32;

  private View viewIvPic33;

  private View viewIvPic41;

  private View viewIvPic42;

  private View viewIvPic43;

  private View viewIvPic44;

  private View viewIvPic51;

  private View viewIvPic52;

  private View viewIvPic53;

  private View viewIvPic54;

  private View viewIvPic55;

  private View viewIvPic61;

  private View viewIvPic62;

  private View viewIvPic63;

  private View viewIvPic64;

  private View viewIvPic65;

  private View viewIvPic6;

  /**
   * Holds the view with id 'view', the only clickable one that is stored as a plain View rather
   * than a cast subtype.
   */
  private View viewView;

  /**
   * Binds against the activity's decor view, so every id is searched across the whole window. It
   * must be called after setContentView, otherwise the lookups find nothing and throw.
   */
  @UiThread
  public DynaInfoSetActivity_ViewBinding(DynaInfoSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order. A missing id or a view of the wrong class makes the Utils call
   * throw IllegalStateException, whose message includes the description string, and any fields and
   * listeners set before that point stay in place.
   */
  @UiThread
  public DynaInfoSetActivity_ViewBinding(final DynaInfoSetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from lookup to cast, then to the
    // stored reference, then to listener registration.
    View view;
    // Clickable views are looked up and cast in two steps rather than with findRequiredViewAsType,
    // because the uncast View is also needed for the listener and for viewIvFinish.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    viewIvFinish = view;
    // The debouncing listener drops repeat clicks that arrive before its posted re-enable runs,
    // then calls doClick. The anonymous class captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so the one onViewClicked on the activity receives
        // whichever of the twenty-three views was tapped.
        target.onViewClicked(clicked);
      }
    });
    // The share view repeats the finish pattern. Any clickable view added here needs the same
    // lookup, cast, store and listener steps, plus a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field are bound with findRequiredViewAsType in one call. They get no
    // listener, and nothing for them is kept on this binding.
    target.tvUpdateNum = Utils.findRequiredViewAsType(source, R.id.tv_update_num, "field 'tvUpdateNum'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Four RecyclerView and LinearLayout pairs follow (Dyd, Zzyd, Bk, Xh), each list bound just
    // before its container.
    target.recyclerViewDyd = Utils.findRequiredViewAsType(source, R.id.recyclerView_dyd, "field 'recyclerViewDyd'", RecyclerView.class);
    target.llDyd = Utils.findRequiredViewAsType(source, R.id.ll_dyd, "field 'llDyd'", LinearLayout.class);
    target.recyclerViewZzyd = Utils.findRequiredViewAsType(source, R.id.recyclerView_zzyd, "field 'recyclerViewZzyd'", RecyclerView.class);
    target.llZzyd = Utils.findRequiredViewAsType(source, R.id.ll_zzyd, "field 'llZzyd'", LinearLayout.class);
    target.recyclerViewBk = Utils.findRequiredViewAsType(source, R.id.recyclerView_bk, "field 'recyclerViewBk'", RecyclerView.class);
    target.llBk = Utils.findRequiredViewAsType(source, R.id.ll_bk, "field 'llBk'", LinearLayout.class);
    target.recyclerViewXh = Utils.findRequiredViewAsType(source, R.id.recyclerView_xh, "field 'recyclerViewXh'", RecyclerView.class);
    target.llXh = Utils.findRequiredViewAsType(source, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Group 2 pictures: both ImageViews get the same forwarding listener, then their container
    // llJingtai2 is bound without one.
    view = Utils.findRequiredView(source, R.id.iv_pic_21, "field 'ivPic21' and method 'onViewClicked'");
    target.ivPic21 = Utils.castView(view, R.id.iv_pic_21, "field 'ivPic21'", ImageView.class);
    viewIvPic21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_22, "field 'ivPic22' and method 'onViewClicked'");
    target.ivPic22 = Utils.castView(view, R.id.iv_pic_22, "field 'ivPic22'", ImageView.class);
    viewIvPic22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Group containers are bound plain, so nothing in this binding forwards taps on the container
    // itself.
    target.llJingtai2 = Utils.findRequiredViewAsType(source, R.id.ll_jingtai_2, "field 'llJingtai2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_31, "field 'ivPic31' and method 'onViewClicked'");
    target.ivPic31 = Utils.castView(view, R.id.iv_pic_31, "field 'ivPic31'", ImageView.class);
    viewIvPic31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_32, "field 'ivPic32' and method 'onViewClicked'");
    target.ivPic32 = Utils.castView(view, R.id.iv_pic_32, "field 'ivPic32'", ImageView.class);
    viewIvPic32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_33, "field 'ivPic33' and method 'onViewClicked'");
    target.ivPic33 = Utils.castView(view, R.id.iv_pic_33, "field 'ivPic33'", ImageView.class);
    viewIvPic33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJingtai3 = Utils.findRequiredViewAsType(source, R.id.ll_jingtai_3, "field 'llJingtai3'", LinearLayout.class);
    // Group 4 follows the same pattern with four pictures, 41 to 44, before llJingtai4.
    view = Utils.findRequiredView(source, R.id.iv_pic_41, "field 'ivPic41' and method 'onViewClicked'");
    target.ivPic41 = Utils.castView(view, R.id.iv_pic_41, "field 'ivPic41'", ImageView.class);
    viewIvPic41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_42, "field 'ivPic42' and method 'onViewClicked'");
    target.ivPic42 = Utils.castView(view, R.id.iv_pic_42, "field 'ivPic42'", ImageView.class);
    viewIvPic42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_43, "field 'ivPic43' and method 'onViewClicked'");
    target.ivPic43 = Utils.castView(view, R.id.iv_pic_43, "field 'ivPic43'", ImageView.class);
    viewIvPic43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_44, "field 'ivPic44' and method 'onViewClicked'");
    target.ivPic44 = Utils.castView(view, R.id.iv_pic_44, "field 'ivPic44'", ImageView.class);
    viewIvPic44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJingtai4 = Utils.findRequiredViewAsType(source, R.id.ll_jingtai_4, "field 'llJingtai4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_51, "field 'ivPic51' and method 'onViewClicked'");
    target.ivPic51 = Utils.castView(view, R.id.iv_pic_51, "field 'ivPic51'", ImageView.class);
    viewIvPic51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_52, "field 'ivPic52' and method 'onViewClicked'");
    target.ivPic52 = Utils.castView(view, R.id.iv_pic_52, "field 'ivPic52'", ImageView.class);
    viewIvPic52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_53, "field 'ivPic53' and method 'onViewClicked'");
    target.ivPic53 = Utils.castView(view, R.id.iv_pic_53, "field 'ivPic53'", ImageView.class);
    viewIvPic53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_54, "field 'ivPic54' and method 'onViewClicked'");
    target.ivPic54 = Utils.castView(view, R.id.iv_pic_54, "field 'ivPic54'", ImageView.class);
    viewIvPic54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_55, "field 'ivPic55' and method 'onViewClicked'");
    target.ivPic55 = Utils.castView(view, R.id.iv_pic_55, "field 'ivPic55'", ImageView.class);
    viewIvPic55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJingtai5 = Utils.findRequiredViewAsType(source, R.id.ll_jingtai_5, "field 'llJingtai5'", LinearLayout.class);
    // Group 6 has five numbered pictures plus ivPic6, all forwarding clicks, and only then is
    // llJingtai6 bound.
    view = Utils.findRequiredView(source, R.id.iv_pic_61, "field 'ivPic61' and method 'onViewClicked'");
    target.ivPic61 = Utils.castView(view, R.id.iv_pic_61, "field 'ivPic61'", ImageView.class);
    viewIvPic61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_62, "field 'ivPic62' and method 'onViewClicked'");
    target.ivPic62 = Utils.castView(view, R.id.iv_pic_62, "field 'ivPic62'", ImageView.class);
    viewIvPic62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_63, "field 'ivPic63' and method 'onViewClicked'");
    target.ivPic63 = Utils.castView(view, R.id.iv_pic_63, "field 'ivPic63'", ImageView.class);
    viewIvPic63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_64, "field 'ivPic64' and method 'onViewClicked'");
    target.ivPic64 = Utils.castView(view, R.id.iv_pic_64, "field 'ivPic64'", ImageView.class);
    viewIvPic64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_65, "field 'ivPic65' and method 'onViewClicked'");
    target.ivPic65 = Utils.castView(view, R.id.iv_pic_65, "field 'ivPic65'", ImageView.class);
    viewIvPic65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivPic6 has no second digit but binds exactly like the numbered pictures, with its own stored
    // reference viewIvPic6.
    view = Utils.findRequiredView(source, R.id.iv_pic_6, "field 'ivPic6' and method 'onViewClicked'");
    target.ivPic6 = Utils.castView(view, R.id.iv_pic_6, "field 'ivPic6'", ImageView.class);
    viewIvPic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJingtai6 = Utils.findRequiredViewAsType(source, R.id.ll_jingtai_6, "field 'llJingtai6'", LinearLayout.class);
    // The outer container is bound after the group containers 2 to 6; ivJingtai1 is bound last of
    // all, at the end of the constructor.
    target.llJingtai = Utils.findRequiredViewAsType(source, R.id.ll_jingtai, "field 'llJingtai'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    // The field is declared as View, so no castView step is needed and the found view is stored as
    // it is.
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = view;
    viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two are field-only bindings, so tapping them reaches no handler through this class.
    target.flDongtai = Utils.findRequiredViewAsType(source, R.id.fl_dongtai, "field 'flDongtai'", FrameLayout.class);
    target.ivJingtai1 = Utils.findRequiredViewAsType(source, R.id.iv_jingtai_1, "field 'ivJingtai1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynaInfoSetActivity target = this.target;
    // A second call, or any call after the target was cleared, fails here rather than touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step throws, a repeated unbind still hits
    // the guard above.
    this.target = null;

    // Nulls every view field on the activity, including the field-only ones that never had a
    // listener, so the activity stops referencing the view tree.
    target.ivFinish = null;
    target.ivShare = null;
    target.tvUpdateNum = null;
    target.tvLookNum = null;
    target.tvTitle = null;
    target.recyclerViewDyd = null;
    target.llDyd = null;
    target.recyclerViewZzyd = null;
    target.llZzyd = null;
    target.recyclerViewBk = null;
    target.llBk = null;
    target.recyclerViewXh = null;
    target.llXh = null;
    target.tvContent = null;
    target.ivPic21 = null;
    target.ivPic22 = null;
    target.llJingtai2 = null;
    target.ivPic31 = null;
    target.ivPic32 = null;
    target.ivPic33 = null;
    target.llJingtai3 = null;
    target.ivPic41 = null;
    target.ivPic42 = null;
    target.ivPic43 = null;
    target.ivPic44 = null;
    target.llJingtai4 = null;
    target.ivPic51 = null;
    target.ivPic52 = null;
    target.ivPic53 = null;
    target.ivPic54 = null;
    target.ivPic55 = null;
    target.llJingtai5 = null;
    target.ivPic61 = null;
    target.ivPic62 = null;
    target.ivPic63 = null;
    target.ivPic64 = null;
    target.ivPic65 = null;
    target.ivPic6 = null;
    target.llJingtai6 = null;
    target.llJingtai = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.view = null;
    target.flDongtai = null;
    target.ivJingtai1 = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were nulled above. Removing them drops the anonymous listeners that capture the activity.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvPic21.setOnClickListener(null);
    viewIvPic21 = null;
    viewIvPic22.setOnClickListener(null);
    viewIvPic22 = null;
    viewIvPic31.setOnClickListener(null);
    viewIvPic31 = null;
    viewIvPic32.setOnClickListener(null);
    viewIvPic32 = null;
    viewIvPic33.setOnClickListener(null);
    viewIvPic33 = null;
    viewIvPic41.setOnClickListener(null);
    viewIvPic41 = null;
    viewIvPic42.setOnClickListener(null);
    viewIvPic42 = null;
    viewIvPic43.setOnClickListener(null);
    viewIvPic43 = null;
    viewIvPic44.setOnClickListener(null);
    viewIvPic44 = null;
    viewIvPic51.setOnClickListener(null);
    viewIvPic51 = null;
    viewIvPic52.setOnClickListener(null);
    viewIvPic52 = null;
    viewIvPic53.setOnClickListener(null);
    viewIvPic53 = null;
    viewIvPic54.setOnClickListener(null);
    viewIvPic54 = null;
    viewIvPic55.setOnClickListener(null);
    viewIvPic55 = null;
    viewIvPic61.setOnClickListener(null);
    viewIvPic61 = null;
    viewIvPic62.setOnClickListener(null);
    viewIvPic62 = null;
    viewIvPic63.setOnClickListener(null);
    viewIvPic63 = null;
    viewIvPic64.setOnClickListener(null);
    viewIvPic64 = null;
    viewIvPic65.setOnClickListener(null);
    viewIvPic65 = null;
    viewIvPic6.setOnClickListener(null);
    viewIvPic6 = null;
    // viewView is the last clickable reference; once it is cleared, the binding holds no views and
    // no activity.
    viewView.setOnClickListener(null);
    viewView = null;
  }
}
