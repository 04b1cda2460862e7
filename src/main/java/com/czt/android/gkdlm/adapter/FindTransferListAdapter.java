/*
 * Binds a transfer-listing row from a TransferOrderAgg: the title, the original price, the number
 * of users transferring, a rounded main picture, a colored price-spread label and a stack of
 * overlapping user avatars. The avatar stack is rebuilt from scratch on each bind, creating one
 * CircleImageView per URL inside the RelativeLayout.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class FindTransferListAdapter extends BaseAdapter<TransferOrderAgg> {

    public FindTransferListAdapter(int layoutResId, @Nullable List<TransferOrderAgg> data) {
        super(layoutResId, data);
    }

    public FindTransferListAdapter(@Nullable List<TransferOrderAgg> data) {
        super(R.layout.adapter_find_transfer_list, data);
    }

    public FindTransferListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransferOrderAgg item) {
        super.convert(holder, item);

        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "原价¥ " + FormatUtil.dou2StrSell(item.getOriginPrice()))
                .setText(R.id.tv_num, item.getUserCount() + "人转让");


        ImageView iv_pic = holder.getView(R.id.iv_pic);
        RelativeLayout rl = holder.getView(R.id.rl);

        // The radius is 4dp in pixels; only the first two corner flags are true.
        float radius = ConvertUtils.dp2px(4);
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext,radius);
        transform.setNeedCorner(true,true,false,false);
        Glide.with(mContext).load(item.getMasterGraph()).apply(
                new RequestOptions().transform(transform)
        ).into(iv_pic);

        // The cases follow the sign of the spread. A positive value gets a "+" prefix and the
        // #FFAF7E color. Zero shows the original-price label in #277DFA. A negative value is
        // formatted as given and also shown in #277DFA. For example, a spread of 20 renders as "+"
        // followed by the formatted 20.
        if (item.getSpread() > 0){
            holder.setText(R.id.tv_spread,(item.getSpread() > 0) ? "+"+FormatUtil.dou2StrSell(item.getSpread()):FormatUtil.dou2StrSell(item.getSpread()));
            holder.setTextColor(R.id.tv_spread, Color.parseColor("#FFAF7E"));
        }else if (item.getSpread() == 0){
            holder.setText(R.id.tv_spread, "原价");
            holder.setTextColor(R.id.tv_spread,Color.parseColor("#277DFA"));
        }else {
            holder.setText(R.id.tv_spread,(item.getSpread() > 0) ? "+"+FormatUtil.dou2StrSell(item.getSpread()):FormatUtil.dou2StrSell(item.getSpread()));
            holder.setTextColor(R.id.tv_spread,Color.parseColor("#277DFA"));
        }

        rl.removeAllViews(); //这里要先清空布局 否则会重复添加

        // Each avatar is 16dp square, with a left margin of 10dp times its index, so neighbours
        // overlap by 6dp. For example, the avatar at j = 2 starts 20dp from the left and covers
        // the right part of the avatar at j = 1.
        for (int j = 0; j < item.getUserList().size(); j++) {
            CircleImageView im = new CircleImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(HqDisplayUtils.dipToPixel(16),HqDisplayUtils.dipToPixel(16));
            layoutParams.setMargins(HqDisplayUtils.dipToPixel(10) * j,0,0,0);
            im.setLayoutParams(layoutParams);
            // 设置图像内容
            if (TextUtils.isEmpty(item.getUserList().get(j))) {
                im.setImageResource(R.mipmap.ic_launcher);
            } else {
                Glide.with(mContext).load(item.getUserList().get(j)).into(im);
            }
            // Views are added in index order, so where avatars overlap, later ones draw over
            // earlier ones.
            rl.addView(im);// 添加
        }

    }
}
