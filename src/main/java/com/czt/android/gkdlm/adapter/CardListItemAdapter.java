/*
 * Binds one coupon per list row, choosing a grey or highlighted look from the coupon's status and
 * filling the description and time lines from its type. Used coupons and invalid or expired
 * coupons share the grey styling. They differ only in button label and in which timestamp is
 * shown. Any other status gets the active styling and registers the action button for the
 * adapter's child-click callback. Rows are recycled, so the active branch restores the name and
 * description colours that defaultColors captured on the first binding of each TextView, undoing
 * grey left by an earlier binding.
 */
package com.czt.android.gkdlm.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class CardListItemAdapter extends BaseAdapter<Coupon> {
    public CardListItemAdapter(@Nullable List<Coupon> data) {
        super(R.layout.adapter_card_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        super.convert(helper, item);
        RelativeLayout rl = helper.getView(R.id.rl);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvGo = helper.getView(R.id.tv_go);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMiaoshu = helper.getView(R.id.tv_miaoshu);
        // Read before any branch recolours the views, so the first binding of a fresh TextView
        // captures its layout colours rather than grey.
        ColorStateList nameColors = defaultColors(tvName);
        ColorStateList miaoshuColors = defaultColors(tvMiaoshu);


        // Status and type are compared by calling equals on the returned value, so both must be
        // non-null. A status outside the three named values falls through to the active styling.
        if (item.getStatus().equals("USED")){
            rl.setBackgroundResource(R.mipmap.ic_card_grey_bg);
            ivPic.setImageResource(R.mipmap.ic_card_track_unsel);
            tvGo.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tvGo.setText("已使用");
            helper.setTextColor(R.id.tv_name, Color.parseColor("#9E9E9E"))
                    .setTextColor(R.id.tv_miaoshu, Color.parseColor("#9E9E9E"))
                    .setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            // A type other than the two freight kinds leaves the description and time text as the
            // previous binding of this row set them.
            if (item.getType().equals("FREIGHT")) {
                // Used freight coupons show the use date here, while the invalid or expired branch
                // below shows the expiry date.
                helper.setText(R.id.tv_miaoshu, "全场通用(偏远地区不适用)").setText(R.id.tv_time, "使用时间: " + DynamicTimeUtils.getSinginymd(item.getUseAt()));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            } else if (item.getType().equals("FREIGHT_ASSIST")) {
                helper.setText(R.id.tv_miaoshu, "仅限指定订单使用").setText(R.id.tv_time, "(偏远地区不适用）");
                helper.setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            }
        }else if (item.getStatus().equals("INVALID") || item.getStatus().equals("EXPIRED")){
            //已失效
            rl.setBackgroundResource(R.mipmap.ic_card_grey_bg);
            ivPic.setImageResource(R.mipmap.ic_card_track_unsel);
            tvGo.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tvGo.setText("已失效");
            helper.setTextColor(R.id.tv_name, Color.parseColor("#9E9E9E"))
                    .setTextColor(R.id.tv_miaoshu, Color.parseColor("#9E9E9E"))
                    .setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            if (item.getType().equals("FREIGHT")) {
                helper.setText(R.id.tv_miaoshu, "全场通用(偏远地区不适用)").setText(R.id.tv_time, "到期时间: " + DynamicTimeUtils.getSinginymd(item.getExpireAt()));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            } else if (item.getType().equals("FREIGHT_ASSIST")) {
                helper.setText(R.id.tv_miaoshu, "仅限指定订单使用").setText(R.id.tv_time, "(偏远地区不适用）");
                helper.setTextColor(R.id.tv_time, Color.parseColor("#9E9E9E"));
            }

        }else {
            rl.setBackgroundResource(R.mipmap.ic_card_black_bg);
            ivPic.setImageResource(R.mipmap.ic_card_track_sel);
            tvGo.setBackgroundColor(Color.parseColor("#F85590"));
            tvName.setTextColor(nameColors);
            tvMiaoshu.setTextColor(miaoshuColors);
            if (item.getType().equals("FREIGHT")) {
                helper.setText(R.id.tv_miaoshu, "全场通用(偏远地区不适用)").setText(R.id.tv_time, "到期时间: " + DynamicTimeUtils.getSinginymd(item.getExpireAt())).setText(R.id.tv_go, "去使用");
                helper.setTextColor(R.id.tv_time, Color.parseColor("#F85590"));
            } else if (item.getType().equals("FREIGHT_ASSIST")) {
                helper.setText(R.id.tv_miaoshu, "仅限指定订单使用").setText(R.id.tv_time, "(偏远地区不适用）").setText(R.id.tv_go, "去查看");
                helper.setTextColor(R.id.tv_time, Color.parseColor("#FFFFFF"));
            }
            // Only active coupons register the button for the adapter's child-click listener.
            helper.addOnClickListener(R.id.tv_go);
        }
    }

    /**
     * Caches the TextView's first ColorStateList in a view tag keyed by R.id.tv_name, so later
     * calls return that original value even after setTextColor has changed the view. Each view
     * holds its own tag, so one key serves both the name view and the description view.
     */
    private static ColorStateList defaultColors(TextView tv) {
        Object saved = tv.getTag(R.id.tv_name);
        if (saved == null) {
            saved = tv.getTextColors();
            tv.setTag(R.id.tv_name, saved);
        }
        return (ColorStateList) saved;
    }


}
