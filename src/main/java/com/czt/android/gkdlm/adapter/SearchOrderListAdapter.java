/*
 * Binds each Order into a search-result card showing the shop name and logo, order number, product
 * title, version name, price and product picture. The product picture gets 4 dp rounded corners,
 * while the shop logo uses the shared request options held by MyApplication.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class SearchOrderListAdapter extends BaseAdapter<Order> {
    public SearchOrderListAdapter(int layoutResId, @Nullable List<Order> data) {
        super(layoutResId, data);
    }

    public SearchOrderListAdapter(@Nullable List<Order> data) {
        super(R.layout.adapter_search_order_list, data);
    }

    public SearchOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        super.convert(helper, item);
        ImageView ivShop = helper.getView(R.id.iv_shop);
        ImageView iv = helper.getView(R.id.iv_prod);
        // The order id is shown after a fixed label prefix, and the price goes through a
        // two-decimal format from FormatUtil rather than raw toString.
        helper.setText(R.id.tv_shopName, item.getShopName())
                .setText(R.id.tv_orderId, "编号：" + item.getOrderId())
                .setText(R.id.tv_prod_name, item.getTitle())
                .setText(R.id.tv_version_name, item.getProdVerName())
                .setText(R.id.tv_price, FormatUtil.getDecimalFormat(2).format(item.getProdPrice()));
        // The radius here is 4 dp, half that of the studio cards, and it is converted to pixels
        // for the current density.
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4));
        transformation.setNeedCorner(true, true, true, true);
        Glide.with(mContext).load(item.getProdUrl()).apply(new RequestOptions().transform(transformation)).into(iv);
        // The logo load reuses the application-wide options object instead of building new
        // RequestOptions for each bind.
        Glide.with(mContext).load(item.getShopLogo()).apply(MyApplication.getInstance().options).into(ivShop);

    }
}
