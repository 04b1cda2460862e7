/*
 * Binds each shop row in a two-column shop list: a circular logo, up to two rounded product
 * thumbnails, the shop's name and counts, and a background that depends on the row's column.
 * convert runs once per bound row and reads only the given ShopSalesVo, the holder's position and
 * the size of mData. Taps on the two thumbnails are registered as child clicks, so the screen's
 * child-click listener receives them.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class AllShopListAdapter extends BaseAdapter<ShopSalesVo> {

    public AllShopListAdapter(int layoutResId, @Nullable List<ShopSalesVo> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the adapter_all_shop_list layout, whose views (iv_logo, iv_pic1, iv_pic2, ll, view)
     * convert looks up by id.
     */
    public AllShopListAdapter(@Nullable List<ShopSalesVo> data) {
        super(R.layout.adapter_all_shop_list, data);
    }

    public AllShopListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSalesVo item) {
        super.convert(helper, item);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        ImageView iv_pic1 = helper.getView(R.id.iv_pic1);
        ImageView iv_pic2 = helper.getView(R.id.iv_pic2);
        RelativeLayout ll = helper.getView(R.id.ll);
        View view = helper.getView(R.id.view);

        // One 2dp rounded-corner transform with all four corners rounded, shared by both product
        // thumbnails.
        RoundedCornersTransform transformation = new RoundedCornersTransform(
                mContext, ConvertUtils.dp2px(2));
        transformation.setNeedCorner(true, true, true, true);
        Glide.with(mContext).load(item.getLogo()).apply(new RequestOptions().transform(new CircleCrop())).into(iv_logo);

        // The first thumbnail needs at least one product and the second needs at least two, so one
        // product shows iv_pic1 and hides iv_pic2. A null or empty product list hides both.
        if (item.getProds() != null && item.getProds().size() > 0) {
            iv_pic1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getProds().get(0).getImage())
                    .apply(new RequestOptions().transform(transformation)).into(iv_pic1);
        } else {
            iv_pic1.setVisibility(View.GONE);
        }

        if (item.getProds() != null && item.getProds().size() > 1) {
            iv_pic2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getProds().get(1).getImage())
                    .apply(new RequestOptions().transform(transformation)).into(iv_pic2);
        } else {
            iv_pic2.setVisibility(View.GONE);
        }


        // The empty-string prefix turns the numeric counts into text, so setText gets a string
        // rather than a resource id.
        helper.setText(R.id.tv_shopName, item.getName())
                .setText(R.id.tv_collectNum, "" + item.getFollowNum())
                .setText(R.id.tv_work_num, "" + item.getProdNum())
        ;

        // Odd positions take the right-column background and always hide the divider. Even
        // positions hide it only on the last item, so with 5 items position 4 has no divider.
        if (helper.getPosition() % 2 != 0) {
            ll.setBackgroundResource(R.drawable.shape_all_shop_list_ll_bg_right);
            view.setVisibility(View.GONE);
        } else {
            ll.setBackgroundResource(R.drawable.shape_all_shop_list_ll_bg);
            if (helper.getPosition() == mData.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        // The thumbnails report taps as child clicks, and the listener gets the view id and the
        // position.
        helper.addOnClickListener(R.id.iv_pic1)
                .addOnClickListener(R.id.iv_pic2)
        ;
    }
}
