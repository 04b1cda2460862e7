/*
 * Binds one release-calendar item with its title, shipping date, price, like count, main image and
 * heart state, and reports heart taps as child clicks.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.CalendarListItemInfo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class CalendarListItemAdapter extends BaseAdapter<CalendarListItemInfo> {

    public CalendarListItemAdapter(int layoutResId, @Nullable List<CalendarListItemInfo> data) {
        super(layoutResId, data);
    }

    public CalendarListItemAdapter(@Nullable List<CalendarListItemInfo> data) {
        super(R.layout.adapter_calendar_list_item, data);
    }

    public CalendarListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarListItemInfo item) {
        super.convert(helper, item);

        // The "¥ " prefix is set to 10dip before the price is appended. Because the span is
        // exclusive at both ends, the appended price keeps the TextView's own size.
        SpannableStringBuilder builder = new SpannableStringBuilder("¥ ");
        // A reference price of 0 shows "待定" in place of a formatted amount.
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder((item.getReferencePrice()==0?"待定":FormatUtil.getDecimalFormat(2).format(item.getReferencePrice())));
        AbsoluteSizeSpan AbsoSpan = new AbsoluteSizeSpan(10, true);//字体大小
        builder.setSpan(AbsoSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(priceBuilder);

        // A null shipping time shows "待定".
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_shippingTime, "出厂日："+(item.getShippingTime()==null?"待定":item.getShippingTime()))
                .setText(R.id.tv_price, builder)
                .setText(R.id.tv_dz_num, "" + item.getCollectNum())
        ;
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_dz = helper.getView(R.id.iv_dz);
        Glide.with(mContext).load(item.getMasterGraph())
                .apply(MyApplication.getInstance().options2)
                .into(iv_pic);

        // The heart icon follows isFavorited, and it is reset on every bind because rows are
        // recycled.
        if (item.isFavorited()) {
            iv_dz.setImageResource(R.mipmap.ic_dynamic_heart_sel);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_dynamic_heart_unsel);
        }

        // Heart taps reach the adapter's child-click listener, which can toggle the favourite.
        helper.addOnClickListener(R.id.iv_dz);
    }
}
