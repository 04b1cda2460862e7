/*
 * Binds a categorized dynamic-post row from a DynamicVo: the first image as a rounded cover, a
 * video marker, a colored status badge chosen from the referenced info type, and the title,
 * shipping date, price and sales lines. The badge text and style and the title come from one
 * switch on getRefInfo().getInfoType(). The remaining texts are read from getDynamicInfo(), with
 * fallback labels when values are missing. Title and price are drawn with fake bold through their
 * Paint after all texts are set.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class FenleiDynaInfoListAdapter extends BaseAdapter<DynamicVo> {
    public FenleiDynaInfoListAdapter(int layoutResId, @Nullable List<DynamicVo> data) {
        super(layoutResId, data);
    }

    public FenleiDynaInfoListAdapter(@Nullable List<DynamicVo> data) {
        super(R.layout.adapter_fenlei_dyna_info_list, data);
    }

    public FenleiDynaInfoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicVo item) {
        super.convert(holder, item);

        //设置圆角
        float radius = ConvertUtils.dp2px(4);
        // The corner radius is 4dp converted to pixels; which corners get rounded is decided by
        // the four flags passed to setNeedCorner.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, radius);
        transform.setNeedCorner(true, false, true, false);
        ImageView iv_cover = holder.getView(R.id.iv_pic);
        // Only the first image of the list is shown, passed through ImageCompressUtil.get50Image
        // before loading. A null or empty list clears the view and cancels any pending load, so a
        // recycled row shows no stale cover.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil.get50Image(item.getImgList().get(0))).apply(
                    new RequestOptions().transform(transform)
            ).into(iv_cover);
        } else {
            Glide.with(mContext).clear(iv_cover);
            iv_cover.setImageDrawable(null);
        }

        ImageView iv_video = holder.getView(R.id.iv_video);
        // The video marker is visible only for a non-null, non-empty video field; otherwise it is
        // GONE and takes no space.
        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo())) {
            iv_video.setVisibility(View.VISIBLE);
        } else {
            iv_video.setVisibility(View.GONE);
        }


        //预告预定现货
        String state;
        TextView tv_state = holder.getView(R.id.tv_status);

        // A switch on a String compares with equals, so the match is case-sensitive. An
        // unrecognised type falls to default, which sets the unknown label and the title but no
        // background or text color.
        switch (item.getRefInfo().getInfoType()) {
            case "PENDING_RESERVATION":
                state = "预告";
                tv_state.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_dyd);
                tv_state.setTextColor(Color.parseColor("#fff9a332"));
                // The leading spaces push the first line of the title to the right. Every branch,
                // default included, sets the same padded title.
                holder.setText(R.id.tv_title, "            " + item.getDynamicInfo().getTitle());
                break;
            case "RESERVE":
                state = "预定";
                tv_state.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_yd);
                tv_state.setTextColor(Color.parseColor("#ff277dfa"));
                holder.setText(R.id.tv_title, "            " + item.getDynamicInfo().getTitle());
                break;
            case "EXIT_GOODS":
                state = "现货";
                tv_state.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_xh);
                tv_state.setTextColor(Color.parseColor("#50E3C2"));
                holder.setText(R.id.tv_title, "            " + item.getDynamicInfo().getTitle());
                break;
            case "SUPPLEMENT":
                state = "补款";
                tv_state.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_bk);
                tv_state.setTextColor(Color.parseColor("#FFAF7E"));
                holder.setText(R.id.tv_title, "            " + item.getDynamicInfo().getTitle());
                break;
            default:
                state = "未知";
                holder.setText(R.id.tv_title, "            " + item.getDynamicInfo().getTitle());
        }
        // The badge text is set once after the switch, from whichever label the matching case
        // chose.
        tv_state.setText(state);

        // A null or empty shipping time falls back to the pending label. A reference price of
        // exactly 0 shows "¥" followed by the pending label instead of a formatted amount. Sales
        // are shown as the raw number followed by the paid-count text.
        holder
                .setText(R.id.tv_chuchangri, "出厂日：" + ((item.getDynamicInfo().getShippingTime() != null && !TextUtils.isEmpty(item.getDynamicInfo().getShippingTime())) ? item.getDynamicInfo().getShippingTime() : "待定"))
                .setText(R.id.tv_price, "¥" + ((item.getDynamicInfo().getReferencePrice() == 0) ? "待定" : FormatUtil.dou2StrSell(item.getDynamicInfo().getReferencePrice())))
                .setText(R.id.tv_buy_num, item.getDynamicInfo().getSales() + " 人已付款");

        TextView titletv = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        // setFakeBoldText simulates bold on the current typeface and is applied again on each
        // bind.
        titletv.getPaint().setFakeBoldText(true);
        tv_price.getPaint().setFakeBoldText(true);
    }
}
