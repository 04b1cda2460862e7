/*
 * Binds the order confirmation layout of an XHOrderConfirmActivity to twenty-nine activity fields,
 * seven of which also forward clicks to the activity's onViewClicked. Plain display views are
 * found and cast in one findRequiredViewAsType call. Clickable ones are found, cast, remembered in
 * a view7f… field and given a debouncing listener. unbind nulls all twenty-nine fields, then
 * detaches and forgets the seven listeners, and it may run only once.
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
 * 现货订单确认页面
 */
public class XHOrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and that is the check that rejects a second
     * unbind.
     */
    private XHOrderConfirmActivity target;

    /**
     * One field for each view that got a click listener, kept only so unbind can remove the
     * listener.
     */
    private View view7f090428;
    private View view7f090172;
    private View view7f090174;
    private View view7f090155;
    private View view7f0905fe;
    private View view7f0902a6;
    private View view7f090429;

    @UiThread
    public XHOrderConfirmActivity_ViewBinding(XHOrderConfirmActivity activity) {
        // The decor view is the root searched for every id, so the activity's content view must
        // already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XHOrderConfirmActivity_ViewBinding(final XHOrderConfirmActivity target, View source) {
        this.target = target;

        // Holds each clickable view between lookup and listener setup. A missing id or wrong view
        // class makes the Utils calls throw IllegalStateException naming the field.
        View view;
        target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The address row is clickable, but the name, phone and address text views above it are
        // only bound, so taps on them are handled only as far as the row receives them.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view7f090428 = view;
        // Debounced: clicks after the first are ignored until the listener's re-enable is posted
        // to the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
        target.toShop = Utils.findRequiredViewAsType(source, R.id.to_shop, "field 'toShop'", LinearLayout.class);
        // Only the product image is clickable here. The shop and product-detail containers are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct' and method 'onViewClicked'");
        target.imgProduct = Utils.castView(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
        view7f090172 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgXianhuoTag = Utils.findRequiredViewAsType(source, R.id.img_xianhuo_tag, "field 'imgXianhuoTag'", ImageView.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvProdOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_prod_one_price, "field 'tvProdOnePrice'", TextView.class);
        target.toProductDetail = Utils.findRequiredViewAsType(source, R.id.to_product_detail, "field 'toProductDetail'", RelativeLayout.class);
        target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
        target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
        // The reduce and add buttons share onViewClicked with the others, so the quantity change
        // must be chosen from the view passed in. tvNum between them is display only.
        view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
        target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
        view7f090174 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        view7f090155 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        // Because of the debouncing, a fast second tap on the pay view does not reach
        // onViewClicked again before the re-enable is posted.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f0905fe = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBaoyouquan = Utils.findRequiredViewAsType(source, R.id.tv_baoyouquan, "field 'tvBaoyouquan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_baoyouquan, "field 'llBaoyouquan' and method 'onViewClicked'");
        target.llBaoyouquan = Utils.castView(view, R.id.ll_baoyouquan, "field 'llBaoyouquan'", LinearLayout.class);
        view7f0902a6 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAddSel = Utils.findRequiredViewAsType(source, R.id.iv_add_sel, "field 'ivAddSel'", ImageView.class);
        target.ivZitiSel = Utils.findRequiredViewAsType(source, R.id.iv_ziti_sel, "field 'ivZitiSel'", ImageView.class);
        target.addressZitiName = Utils.findRequiredViewAsType(source, R.id.address_ziti_name, "field 'addressZitiName'", TextView.class);
        target.tvZitiTip = Utils.findRequiredViewAsType(source, R.id.tv_ziti_tip, "field 'tvZitiTip'", TextView.class);
        target.tvAddressZiti = Utils.findRequiredViewAsType(source, R.id.tv_address_ziti, "field 'tvAddressZiti'", TextView.class);
        // The second address row gets its own listener, separate from rlAddress, while its
        // selection image and text views are only bound.
        view = Utils.findRequiredView(source, R.id.rl_address_ziti, "field 'rlAddressZiti' and method 'onViewClicked'");
        target.rlAddressZiti = Utils.castView(view, R.id.rl_address_ziti, "field 'rlAddressZiti'", RelativeLayout.class);
        view7f090429 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener, so unbind only nulls the field and it has no view7f…
        // reference.
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XHOrderConfirmActivity target = this.target;
        // A cleared target means the bindings were already released, so a repeated call throws
        // instead of dereferencing nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound view field on the activity is reset. After this the activity must not touch
        // them.
        target.addressName = null;
        target.addressPhone = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.tvShopName = null;
        target.toShop = null;
        target.imgProduct = null;
        target.imgXianhuoTag = null;
        target.tvProductTitle = null;
        target.tvVersionName = null;
        target.tvProdOnePrice = null;
        target.toProductDetail = null;
        target.layoutProduct = null;
        target.tvBuyTip = null;
        target.imgReduce = null;
        target.tvNum = null;
        target.imgAdd = null;
        target.tvKuaidi = null;
        target.tvPayAmount = null;
        target.tvPay = null;
        target.tvBaoyouquan = null;
        target.llBaoyouquan = null;
        target.ivAddSel = null;
        target.ivZitiSel = null;
        target.addressZitiName = null;
        target.tvZitiTip = null;
        target.tvAddressZiti = null;
        target.rlAddressZiti = null;
        target.llPay = null;

        // Detaching each listener before dropping the view keeps the views from holding the
        // activity through the captured target.
        view7f090428.setOnClickListener(null);
        view7f090428 = null;
        view7f090172.setOnClickListener(null);
        view7f090172 = null;
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f090429.setOnClickListener(null);
        view7f090429 = null;
    }
}
