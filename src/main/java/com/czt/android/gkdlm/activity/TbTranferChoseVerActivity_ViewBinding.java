/*
 * Finds the image, the two text views and the grid by id in the activity's layout and stores them
 * in its fields; no click listeners are attached. unbind sets those fields to null and may run
 * only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class TbTranferChoseVerActivity_ViewBinding implements Unbinder {
  private TbTranferChoseVerActivity target;

  @UiThread
  public TbTranferChoseVerActivity_ViewBinding(TbTranferChoseVerActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbTranferChoseVerActivity_ViewBinding(TbTranferChoseVerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvStudioName = Utils.findRequiredViewAsType(source, R.id.tv_studio_name, "field 'tvStudioName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbTranferChoseVerActivity target = this.target;
    // The target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvVersionName = null;
    target.tvStudioName = null;
    target.recyclerView = null;
  }
}
