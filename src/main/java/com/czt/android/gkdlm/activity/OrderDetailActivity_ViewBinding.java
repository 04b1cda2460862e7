/*
 * Binds the views of an order detail screen into fields of an OrderDetailActivity, and wires nine
 * clickable views to its single onClickBt handler. The constructor looks up each view by resource
 * id under a source view, casts it to the field's declared type and stores it on the activity. For
 * each clickable view it also keeps its own reference, so the listener can be removed later.
 * unbind reverses this: it nulls every activity field, then detaches and drops the nine listeners.
 * It must run at most once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

/**
 * Holds the activity it filled in until unbind, and this reference also marks that the bindings
 * are still live.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
	private OrderDetailActivity target;
	/**
	 * The nine View fields keep the clickable views apart from the activity's fields, because
	 * unbind nulls the activity's references first and still needs these to remove the listeners;
	 * viewToProductDetail has no matching activity field at all.
	 */
	private View viewTvOrderId;
	private View viewTvBottomLeft;
	private View viewTvBottomRight;
	private View viewLlLookMore;
	private View viewLayoutToExpressInfo;
	private View viewTvLqCard;
	private View viewTvReimburFright;
	private View viewToShop;
	private View viewToProductDetail;

	/**
	 * Uses the window's decor view as the search root, so an id placed anywhere in the activity's
	 * window, including its content layout, can be resolved.
	 */
	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Source may be any ancestor of the bound views. Every lookup below is required, so a missing
	 * id or a view of another class stops construction with an exception, leaving the fields
	 * assigned before it set on the target.
	 */
	@UiThread
	public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
		// Stored first; it is the only state unbind checks to decide whether the binding is live.
		this.target = target;

		View view;
		// The quoted description is only used to build the error message when the lookup or cast
		// fails; it has no effect on a successful bind.
		target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
		target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
		// The cast is checked against the requested class, so if the view at this id in the layout
		// is not an ImageView, binding fails here rather than later at use.
		target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
		target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
		// Clickable views are first found as plain Views, so one lookup serves both the field cast
		// and the listener; that is why the description names both the field and the method.
		view = Utils.findRequiredView(source, R.id.tv_orderId, "field 'tv_orderId' and method 'onClickBt'");
		target.tv_orderId = Utils.castView(view, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
		// Kept here because unbind nulls target.tv_orderId before it clears the listeners.
		viewTvOrderId = view;
		// DebouncingOnClickListener lets one click through and ignores further clicks on any
		// debouncing listener until the main thread has handled the first, so a quick double tap
		// does not run onClickBt twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every clickable view calls this same handler with the tapped view, so the
				// activity can only tell them apart by v.getId(). The listener captures the final
				// target parameter, which keeps the activity reachable from the view until unbind
				// removes the listener.
				target.onClickBt(v);
			}
		});
		// The shared local variable is only a scratch slot; each click-bound view outlives the
		// constructor through its own field, not through it.
		target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
		target.tv_expressPay = Utils.findRequiredViewAsType(source, R.id.tv_expressPay, "field 'tv_expressPay'", TextView.class);
		target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
		target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
		target.top_time = Utils.findRequiredViewAsType(source, R.id.top_time, "field 'top_time'", TextView.class);
		target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
		target.tv_top_amount = Utils.findRequiredViewAsType(source, R.id.tv_top_amount, "field 'tv_top_amount'", TextView.class);
		target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
		target.tv_yzf_price = Utils.findRequiredViewAsType(source, R.id.tv_yzf_price, "field 'tv_yzf_price'", TextView.class);
		target.tv_dzf_price = Utils.findRequiredViewAsType(source, R.id.tv_dzf_price, "field 'tv_dzf_price'", TextView.class);
		target.tv_djzffs_title = Utils.findRequiredViewAsType(source, R.id.tv_djzffs_title, "field 'tv_djzffs_title'", TextView.class);
		target.tv_djzffs = Utils.findRequiredViewAsType(source, R.id.tv_djzffs, "field 'tv_djzffs'", TextView.class);
		target.tv_djzfsj_title = Utils.findRequiredViewAsType(source, R.id.tv_djzfsj_title, "field 'tv_djzfsj_title'", TextView.class);
		target.tv_djzfsj = Utils.findRequiredViewAsType(source, R.id.tv_djzfsj, "field 'tv_djzfsj'", TextView.class);
		target.tv_wkzffs = Utils.findRequiredViewAsType(source, R.id.tv_wkzffs, "field 'tv_wkzffs'", TextView.class);
		target.tv_wkzfsj = Utils.findRequiredViewAsType(source, R.id.tv_wkzfsj, "field 'tv_wkzfsj'", TextView.class);
		target.tv_zffs = Utils.findRequiredViewAsType(source, R.id.tv_zffs, "field 'tv_zffs'", TextView.class);
		target.tv_zfsj = Utils.findRequiredViewAsType(source, R.id.tv_zfsj, "field 'tv_zfsj'", TextView.class);
		target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
		target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
		target.ll_detail_more = Utils.findRequiredViewAsType(source, R.id.ll_detail_more, "field 'll_detail_more'", LinearLayout.class);
		target.ll_daizhufu = Utils.findRequiredViewAsType(source, R.id.ll_daizhufu, "field 'll_daizhufu'", LinearLayout.class);
		target.ll_djzffs = Utils.findRequiredViewAsType(source, R.id.ll_djzffs, "field 'll_djzffs'", LinearLayout.class);
		target.ll_djzfsj = Utils.findRequiredViewAsType(source, R.id.ll_djzfsj, "field 'll_djzfsj'", LinearLayout.class);
		target.ll_wkzffs = Utils.findRequiredViewAsType(source, R.id.ll_wkzffs, "field 'll_wkzffs'", LinearLayout.class);
		target.ll_wkzfsj = Utils.findRequiredViewAsType(source, R.id.ll_wkzfsj, "field 'll_wkzfsj'", LinearLayout.class);
		target.ll_zffs = Utils.findRequiredViewAsType(source, R.id.ll_zffs, "field 'll_zffs'", LinearLayout.class);
		target.ll_zfsj = Utils.findRequiredViewAsType(source, R.id.ll_zfsj, "field 'll_zfsj'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tv_bottom_left' and method 'onClickBt'");
		target.tv_bottom_left = Utils.castView(view, R.id.tv_bottom_left, "field 'tv_bottom_left'", TextView.class);
		viewTvBottomLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tv_bottom_right' and method 'onClickBt'");
		target.tv_bottom_right = Utils.castView(view, R.id.tv_bottom_right, "field 'tv_bottom_right'", TextView.class);
		viewTvBottomRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.bottom_time = Utils.findRequiredViewAsType(source, R.id.bottom_time, "field 'bottom_time'", TextView.class);
		target.tv_baoliu_time = Utils.findRequiredViewAsType(source, R.id.tv_baoliu_time, "field 'tv_baoliu_time'", TextView.class);
		target.tv_prod_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_prod_all_amount, "field 'tv_prod_all_amount'", TextView.class);
		target.tv_express_amount = Utils.findRequiredViewAsType(source, R.id.tv_express_amount, "field 'tv_express_amount'", TextView.class);
		target.tv_prod_one_price = Utils.findRequiredViewAsType(source, R.id.tv_prod_one_price, "field 'tv_prod_one_price'", TextView.class);
		// Bound as a plain View with no cast, so any view class at this id is accepted; the same
		// holds for line_progress, view_dingjin and view_weikuan.
		target.view_track = Utils.findRequiredView(source, R.id.view_track, "field 'view_track'");
		target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		target.tv_youhui_price = Utils.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tv_youhui_price'", TextView.class);
		target.tv_express_address = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'tv_express_address'", TextView.class);
		target.layout_transport = Utils.findRequiredViewAsType(source, R.id.layout_transport, "field 'layout_transport'", LinearLayout.class);
		target.layout_tv_expressPay = Utils.findRequiredViewAsType(source, R.id.layout_tv_expressPay, "field 'layout_tv_expressPay'", LinearLayout.class);
		target.ll_youhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'll_youhui'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_look_more, "field 'll_look_more' and method 'onClickBt'");
		target.ll_look_more = Utils.castView(view, R.id.ll_look_more, "field 'll_look_more'", LinearLayout.class);
		viewLlLookMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.ll_dingjin_weikuan = Utils.findRequiredViewAsType(source, R.id.ll_dingjin_weikuan, "field 'll_dingjin_weikuan'", LinearLayout.class);
		target.tv_newestTrackInfo = Utils.findRequiredViewAsType(source, R.id.tv_newestTrackInfo, "field 'tv_newestTrackInfo'", TextView.class);
		target.tv_wuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tv_wuliugongsi'", TextView.class);
		target.img_newestTrackInfo = Utils.findRequiredViewAsType(source, R.id.img_newestTrackInfo, "field 'img_newestTrackInfo'", ImageView.class);
		target.iv_top_tip = Utils.findRequiredViewAsType(source, R.id.iv_top_tip, "field 'iv_top_tip'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.layout_to_expressInfo, "field 'layout_to_expressInfo' and method 'onClickBt'");
		// Here the layout must hold a RelativeLayout at this id, or the cast fails at bind time.
		target.layout_to_expressInfo = Utils.castView(view, R.id.layout_to_expressInfo, "field 'layout_to_expressInfo'", RelativeLayout.class);
		viewLayoutToExpressInfo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_lq_card, "field 'tv_lq_card' and method 'onClickBt'");
		target.tv_lq_card = Utils.castView(view, R.id.tv_lq_card, "field 'tv_lq_card'", TextView.class);
		viewTvLqCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.tv_card_remark = Utils.findRequiredViewAsType(source, R.id.tv_card_remark, "field 'tv_card_remark'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_reimbur_fright, "field 'tv_reimbur_fright' and method 'onClickBt'");
		target.tv_reimbur_fright = Utils.castView(view, R.id.tv_reimbur_fright, "field 'tv_reimbur_fright'", TextView.class);
		viewTvReimburFright = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.tv_detail_more = Utils.findRequiredViewAsType(source, R.id.tv_detail_more, "field 'tv_detail_more'", TextView.class);
		target.tv_dingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tv_dingjin'", TextView.class);
		target.tv_weikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tv_weikuan'", TextView.class);
		target.layout_refund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layout_refund'", LinearLayout.class);
		target.img_xianhuo_tag = Utils.findRequiredViewAsType(source, R.id.img_xianhuo_tag, "field 'img_xianhuo_tag'", ImageView.class);
		target.iv_detail_more = Utils.findRequiredViewAsType(source, R.id.iv_detail_more, "field 'iv_detail_more'", ImageView.class);
		target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
		target.iv_ziti_logo = Utils.findRequiredViewAsType(source, R.id.iv_ziti_logo, "field 'iv_ziti_logo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.to_shop, "field 'to_shop' and method 'onClickBt'");
		target.to_shop = Utils.castView(view, R.id.to_shop, "field 'to_shop'", LinearLayout.class);
		viewToShop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
		target.line_progress = Utils.findRequiredView(source, R.id.line_progress, "field 'line_progress'");
		target.view_dingjin = Utils.findRequiredView(source, R.id.view_dingjin, "field 'view_dingjin'");
		target.view_weikuan = Utils.findRequiredView(source, R.id.view_weikuan, "field 'view_weikuan'");
		target.rl_zhuli = Utils.findRequiredViewAsType(source, R.id.rl_zhuli, "field 'rl_zhuli'", RelativeLayout.class);
		// to_product_detail is bound only for its click and has no activity field.
		// viewToProductDetail is therefore the only reference to it, and unbind has nothing to
		// null on the target for it.
		view = Utils.findRequiredView(source, R.id.to_product_detail, "method 'onClickBt'");
		viewToProductDetail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBt(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailActivity target = this.target;
		// A second call finds target already null and fails here, before touching any view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the rest of the teardown, so any later call fails at the check above
		// whatever happens below.
		this.target = null;

		// Each field set in the constructor is nulled, so the activity holds no view references
		// after unbinding. The clickable ones are nulled here as well, which is why their
		// listeners are reached through this binding's own fields below.
		target.tv_product_title = null;
		target.tv_product_amount = null;
		target.img_product = null;
		target.tv_shopName = null;
		target.tv_orderId = null;
		target.tv_order_time = null;
		target.tv_expressPay = null;
		target.tv_total_price = null;
		target.tv_top_title = null;
		target.top_time = null;
		target.tv_top_price = null;
		target.tv_top_amount = null;
		target.tv_version_name = null;
		target.tv_yzf_price = null;
		target.tv_dzf_price = null;
		target.tv_djzffs_title = null;
		target.tv_djzffs = null;
		target.tv_djzfsj_title = null;
		target.tv_djzfsj = null;
		target.tv_wkzffs = null;
		target.tv_wkzfsj = null;
		target.tv_zffs = null;
		target.tv_zfsj = null;
		target.tv_refund_type = null;
		target.layout_bottom = null;
		target.ll_detail_more = null;
		target.ll_daizhufu = null;
		target.ll_djzffs = null;
		target.ll_djzfsj = null;
		target.ll_wkzffs = null;
		target.ll_wkzfsj = null;
		target.ll_zffs = null;
		target.ll_zfsj = null;
		target.tv_bottom_left = null;
		target.tv_bottom_right = null;
		target.bottom_time = null;
		target.tv_baoliu_time = null;
		target.tv_prod_all_amount = null;
		target.tv_express_amount = null;
		target.tv_prod_one_price = null;
		target.view_track = null;
		target.tv_express_name = null;
		target.tv_phone = null;
		target.tv_youhui_price = null;
		target.tv_express_address = null;
		target.layout_transport = null;
		target.layout_tv_expressPay = null;
		target.ll_youhui = null;
		target.ll_look_more = null;
		target.ll_dingjin_weikuan = null;
		target.tv_newestTrackInfo = null;
		target.tv_wuliugongsi = null;
		target.img_newestTrackInfo = null;
		target.iv_top_tip = null;
		target.layout_to_expressInfo = null;
		target.tv_refund_amount = null;
		target.tv_lq_card = null;
		target.tv_card_remark = null;
		target.tv_reimbur_fright = null;
		target.tv_detail_more = null;
		target.tv_dingjin = null;
		target.tv_weikuan = null;
		target.layout_refund = null;
		target.img_xianhuo_tag = null;
		target.iv_detail_more = null;
		target.iv_more = null;
		target.iv_ziti_logo = null;
		target.to_shop = null;
		target.line_progress = null;
		target.view_dingjin = null;
		target.view_weikuan = null;
		target.rl_zhuli = null;

		// Removing each listener drops the anonymous class that captured the activity, so these
		// views no longer keep it reachable. All nine fields are non-null here, because every
		// lookup in the constructor is required and unbind can only pass its check once.
		viewTvOrderId.setOnClickListener(null);
		viewTvOrderId = null;
		viewTvBottomLeft.setOnClickListener(null);
		viewTvBottomLeft = null;
		viewTvBottomRight.setOnClickListener(null);
		viewTvBottomRight = null;
		viewLlLookMore.setOnClickListener(null);
		viewLlLookMore = null;
		viewLayoutToExpressInfo.setOnClickListener(null);
		viewLayoutToExpressInfo = null;
		viewTvLqCard.setOnClickListener(null);
		viewTvLqCard = null;
		viewTvReimburFright.setOnClickListener(null);
		viewTvReimburFright = null;
		viewToShop.setOnClickListener(null);
		viewToShop = null;
		viewToProductDetail.setOnClickListener(null);
		viewToProductDetail = null;
	}
}
