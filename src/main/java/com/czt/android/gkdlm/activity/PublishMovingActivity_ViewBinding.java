/*
 * Binds PublishMovingActivity's views by id and routes clicks on its six clickable views to
 * onViewClicked, then undoes that binding. The two-argument constructor looks up each view in
 * source, fails if a required view is missing or of the wrong type, and keeps the click-bearing
 * views in its own fields. unbind uses those fields to detach the listeners, nulls the activity's
 * view fields, and may run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class PublishMovingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private PublishMovingActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View imgBackView;
  private View toSendView;
  private View llGlzpView;
  private View ivDeleteWorkView;
  private View rlWorkView;
  private View llTopicView;

  @UiThread
  public PublishMovingActivity_ViewBinding(PublishMovingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMovingActivity_ViewBinding(final PublishMovingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_send, "field 'toSend' and method 'onViewClicked'");
    target.toSend = Utils.castView(view, R.id.to_send, "field 'toSend'", TextView.class);
    toSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step, and no reference is kept
    // for unbinding.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_glzp, "field 'llGlzp' and method 'onViewClicked'");
    target.llGlzp = Utils.castView(view, R.id.ll_glzp, "field 'llGlzp'", LinearLayout.class);
    llGlzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_work, "field 'ivDeleteWork' and method 'onViewClicked'");
    target.ivDeleteWork = Utils.castView(view, R.id.iv_delete_work, "field 'ivDeleteWork'", ImageView.class);
    ivDeleteWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on rl_work reach onViewClicked, but its switch has no case for that id, so they have
    // no effect.
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTopicTip = Utils.findRequiredViewAsType(source, R.id.iv_topic_tip, "field 'ivTopicTip'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onViewClicked'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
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
    PublishMovingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, every bound view field on the activity is null, so activity code touching
    // them after unbind would fail.
    target.imgBack = null;
    target.toSend = null;
    target.etContent = null;
    target.recycler = null;
    target.llGlzp = null;
    target.ivWork = null;
    target.tvWorkContent = null;
    target.tvWorkName = null;
    target.ivDeleteWork = null;
    target.rlWork = null;
    target.ivTopicTip = null;
    target.tvTopic = null;
    target.llTopic = null;

    // Removing the listeners stops the views from referring to the activity through them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    toSendView.setOnClickListener(null);
    toSendView = null;
    llGlzpView.setOnClickListener(null);
    llGlzpView = null;
    ivDeleteWorkView.setOnClickListener(null);
    ivDeleteWorkView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
  }
}
