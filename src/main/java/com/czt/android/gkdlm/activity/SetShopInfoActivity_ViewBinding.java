/*
 * Binds SetShopInfoActivity's three fields to their views, sends clicks on tv_go to onViewClicked,
 * and clears all of this in unbind. The one-argument constructor looks views up from the window's
 * decor view, so it must run after setContentView.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class SetShopInfoActivity_ViewBinding implements Unbinder {
  private SetShopInfoActivity target;

  private View view7f0905a2;

  @UiThread
  public SetShopInfoActivity_ViewBinding(SetShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetShopInfoActivity_ViewBinding(final SetShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    // tv_go is both a field and a click source, so it is found once, cast for the field, and kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    view7f0905a2 = view;
    // Debounced so rapid taps do not call onViewClicked, and therefore createShop, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetShopInfoActivity target = this.target;
    // unbind may run only once. Afterwards the activity's view fields are null and the click
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etShopName = null;
    target.tvGo = null;

    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
  }
}
