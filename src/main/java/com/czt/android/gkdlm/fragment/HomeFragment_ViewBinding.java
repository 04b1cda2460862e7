/*
 * Connects the views of a HomeFragment's layout to its fields and routes taps on fifteen of them
 * to its onClickBt method. The constructor looks each id up in the source view. Where the fragment
 * keeps a field, it casts the view to that field's type. On each clickable view it installs a
 * debouncing listener and keeps the view in a field of this class. unbind reverses all of this: it
 * clears the fragment's fields, removes each listener and drops its own references, so it must run
 * after construction, and only once.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry a click listener, kept only so unbind can detach each one. Three of them
   * (tv_introduce, rl_baoyou_card, rl_notifi) are also stored on the fragment; the rest live only
   * here.
   */
  private View tvIntroduceView;
  private View rlBaoyouCardView;
  private View rlNotifiView;
  private View toMyOrderView;
  private View toMyReserveView;
  private View toAddressSettingView;
  private View toWalletView;
  private View toMyTransferView;
  private View toSettingView;
  private View toAlbumView;
  private View toAttentionView;
  private View toCollectionView;
  private View reToSettingView;
  private View tvVipInviteView;
  private View toMyCardView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the
    // listener and the fragment field share one object.
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce' and method 'onClickBt'");
    target.tv_introduce = Utils.castView(view, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    tvIntroduceView = view;
    // The debouncing listener ignores further taps on bound views until the main thread moves on,
    // so a quick double tap reaches onClickBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so onClickBt has to tell its
        // targets apart by the view's id.
        target.onClickBt(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.to_login = Utils.findRequiredViewAsType(source, R.id.to_login, "field 'to_login'", LinearLayout.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    target.reserve_amount = Utils.findRequiredViewAsType(source, R.id.reserve_amount, "field 'reserve_amount'", TextView.class);
    target.transfer_amount = Utils.findRequiredViewAsType(source, R.id.transfer_amount, "field 'transfer_amount'", TextView.class);
    target.wallet_amount = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'wallet_amount'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.re_vip = Utils.findRequiredViewAsType(source, R.id.re_vip, "field 're_vip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_baoyou_card, "field 'rl_baoyou_card' and method 'onClickBt'");
    target.rl_baoyou_card = Utils.castView(view, R.id.rl_baoyou_card, "field 'rl_baoyou_card'", RelativeLayout.class);
    rlBaoyouCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notifi, "field 'rl_notifi' and method 'onClickBt'");
    target.rl_notifi = Utils.castView(view, R.id.rl_notifi, "field 'rl_notifi'", RelativeLayout.class);
    rlNotifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);
    target.layout_vip_day = Utils.findRequiredViewAsType(source, R.id.layout_vip_day, "field 'layout_vip_day'", LinearLayout.class);
    target.tv_vip_day1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_day1, "field 'tv_vip_day1'", TextView.class);
    target.tv_vip_day2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_day2, "field 'tv_vip_day2'", TextView.class);
    target.tv_vip_tip_tail = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_tail, "field 'tv_vip_tip_tail'", TextView.class);
    target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
    // These two are bound as plain View, so no type check is made on them.
    target.view_vip_line1 = Utils.findRequiredView(source, R.id.view_vip_line1, "field 'view_vip_line1'");
    target.view_vip_line2 = Utils.findRequiredView(source, R.id.view_vip_line2, "field 'view_vip_line2'");
    // From here on the ids are click targets only: the fragment has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.to_my_order, "method 'onClickBt'");
    toMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_reserve, "method 'onClickBt'");
    toMyReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_address_setting, "method 'onClickBt'");
    toAddressSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wallet, "method 'onClickBt'");
    toWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_transfer, "method 'onClickBt'");
    toMyTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_setting, "method 'onClickBt'");
    toSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_album, "method 'onClickBt'");
    toAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_attention, "method 'onClickBt'");
    toAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_collection, "method 'onClickBt'");
    toCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_to_setting, "method 'onClickBt'");
    reToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_invite, "method 'onClickBt'");
    tvVipInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_card, "method 'onClickBt'");
    toMyCardView = view;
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
    HomeFragment target = this.target;
    // A second unbind fails here instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object itself stays alive.
    target.tv_introduce = null;
    target.tv_name = null;
    target.img_avatar = null;
    target.to_login = null;
    target.order_amount = null;
    target.reserve_amount = null;
    target.transfer_amount = null;
    target.wallet_amount = null;
    target.tv_card_num = null;
    target.re_vip = null;
    target.rl_baoyou_card = null;
    target.rl_notifi = null;
    target.tv_vip_tip = null;
    target.layout_vip_day = null;
    target.tv_vip_day1 = null;
    target.tv_vip_day2 = null;
    target.tv_vip_tip_tail = null;
    target.tv_unread_num = null;
    target.view_vip_line1 = null;
    target.view_vip_line2 = null;

    // Each listener captures target, so removing it from the view breaks that reference from the
    // view side.
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    rlBaoyouCardView.setOnClickListener(null);
    rlBaoyouCardView = null;
    rlNotifiView.setOnClickListener(null);
    rlNotifiView = null;
    toMyOrderView.setOnClickListener(null);
    toMyOrderView = null;
    toMyReserveView.setOnClickListener(null);
    toMyReserveView = null;
    toAddressSettingView.setOnClickListener(null);
    toAddressSettingView = null;
    toWalletView.setOnClickListener(null);
    toWalletView = null;
    toMyTransferView.setOnClickListener(null);
    toMyTransferView = null;
    toSettingView.setOnClickListener(null);
    toSettingView = null;
    toAlbumView.setOnClickListener(null);
    toAlbumView = null;
    toAttentionView.setOnClickListener(null);
    toAttentionView = null;
    toCollectionView.setOnClickListener(null);
    toCollectionView = null;
    reToSettingView.setOnClickListener(null);
    reToSettingView = null;
    tvVipInviteView.setOnClickListener(null);
    tvVipInviteView = null;
    toMyCardView.setOnClickListener(null);
    toMyCardView = null;
  }
}
