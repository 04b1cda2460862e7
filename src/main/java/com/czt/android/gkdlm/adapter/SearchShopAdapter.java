/*
 * Binds each ShopSalesVo as a shop row: the logo is cropped to a circle, and the name, follower
 * count and product count are shown with all three text views drawn in faux bold.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ShopSalesVo;

import java.util.List;

public class SearchShopAdapter extends BaseAdapter<ShopSalesVo> {
    public SearchShopAdapter(int layoutResId, @Nullable List<ShopSalesVo> data) {
        super(layoutResId, data);
    }

    public SearchShopAdapter(@Nullable List<ShopSalesVo> data) {
        super(R.layout.adapter_search_shop, data);
    }

    public SearchShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSalesVo item) {
        super.convert(helper, item);
        ImageView iv = helper.getView(R.id.iv_shop_logo);
        TextView shopNameTv = helper.getView(R.id.tv_shopName);
        TextView collectNumTv = helper.getView(R.id.tv_collectNum);
        TextView workNumTv = helper.getView(R.id.tv_work_num);

        Glide.with(mContext).load(item.getLogo()).apply(new RequestOptions().transform(new CircleCrop())).into(iv);
        helper.setText(R.id.tv_shopName, item.getName())
                .setText(R.id.tv_collectNum, item.getFollowNum()+"")
                .setText(R.id.tv_work_num, item.getProdNum()+"");
        // Faux bold is set on each view's Paint during every bind, so recycled rows keep the bold
        // style no matter where their views came from.
        shopNameTv.getPaint().setFakeBoldText(true);
        collectNumTv.getPaint().setFakeBoldText(true);
        workNumTv.getPaint().setFakeBoldText(true);

    }
}
