/*
 * Butter Knife view binding for EvaluateDetailActivity. The constructor looks up each bound id in
 * the source view, casts it into the activity's matching field, and gives the five click targets a
 * debouncing listener that forwards to onClickBt. unbind undoes this: it nulls the activity's
 * fields, detaches the listeners and drops its own references, and it can run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.picture.NineGridLayout;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.willy.ratingbar.ScaleRatingBar;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private EvaluateDetailActivity target;

  /**
   * The five click views are kept so unbind can detach their listeners.
   */
  private View imgDeleteView;

  private View imgLikeView;

  private View sendEvaluateView;

  private View imgBackView;

  private View imgEvaluateView;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.parent_avatar = Utils.findRequiredViewAsType(source, R.id.parent_avatar, "field 'parent_avatar'", CircleImageView.class);
    target.parent_name = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parent_name'", TextView.class);
    // img_delete is both a field and a click target, so the view is found once, cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClickBt'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickBt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'onClickBt'");
    target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ImageView.class);
    imgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.parent_time = Utils.findRequiredViewAsType(source, R.id.parent_time, "field 'parent_time'", TextView.class);
    target.layout_star = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layout_star'", LinearLayout.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    target.parent_content = Utils.findRequiredViewAsType(source, R.id.parent_content, "field 'parent_content'", TextView.class);
    target.grid_layout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'grid_layout'", NineGridLayout.class);
    target.tv_likeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tv_likeCount'", TextView.class);
    target.layout_child = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layout_child'", LinearLayout.class);
    target.child_recycle = Utils.findRequiredViewAsType(source, R.id.child_recycle, "field 'child_recycle'", RecyclerView.class);
    target.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_evaluate, "field 'send_evaluate' and method 'onClickBt'");
    target.send_evaluate = Utils.castView(view, R.id.send_evaluate, "field 'send_evaluate'", TextView.class);
    sendEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    // img_back and img_evaluate are bound only for clicks and have no field; onClickBt has no case
    // for img_evaluate, so its clicks reach the switch and match nothing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBt'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_evaluate, "method 'onClickBt'");
    imgEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second unbind call throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null every bound field so the activity holds no views after unbinding.
    target.parent_avatar = null;
    target.parent_name = null;
    target.img_delete = null;
    target.img_like = null;
    target.parent_time = null;
    target.layout_star = null;
    target.tv_star = null;
    target.simpleRatingBar = null;
    target.parent_content = null;
    target.grid_layout = null;
    target.tv_likeCount = null;
    target.layout_child = null;
    target.child_recycle = null;
    target.et_evaluate = null;
    target.send_evaluate = null;

    // Detach each listener, because each anonymous listener keeps a reference to the activity.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    sendEvaluateView.setOnClickListener(null);
    sendEvaluateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEvaluateView.setOnClickListener(null);
    imgEvaluateView = null;
  }
}
