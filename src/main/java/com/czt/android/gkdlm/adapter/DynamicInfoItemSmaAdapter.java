/*
 * Binds each DynamicVo into one list row showing the first picture, a status badge, a title, a
 * shipping-date line, a price and a paid-buyer count. All of the work happens in convert, which
 * reads the badge from getRefInfo() and the text fields from getDynamicInfo(), so each item needs
 * both objects.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class DynamicInfoItemSmaAdapter extends BaseAdapter<DynamicVo> {

    public DynamicInfoItemSmaAdapter(int layoutResId, @Nullable List<DynamicVo> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the adapter_dynamic_info_item_sma layout; the other two constructors take the layout id
     * from the caller.
     */
    public DynamicInfoItemSmaAdapter(@Nullable List<DynamicVo> data) {
        super(R.layout.adapter_dynamic_info_item_sma, data);
    }

    public DynamicInfoItemSmaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVo item) {
        super.convert(helper, item);
        // Only the first image is loaded. When the list is null or empty, iv_pic is cleared.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            Glide.with(mContext).load(item.getImgList().get(0)).into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_pic));
        }
        // Each case sets the background explicitly, and the default clears it with 0, so a
        // recycled row never keeps the badge colour of the item it showed before.
        TextView tv_status = helper.getView(R.id.tv_status);
        String state="";
        // The info type picks both the label and the badge background. An unknown type shows 未知
        // and has no background.
        switch (item.getRefInfo().getInfoType()){
            case "EXIT_GOODS"://现货
                state="现货";
                tv_status.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_xh);
                break;
            case "RESERVE"://预定
                state="预定";
                tv_status.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_yd);
                break;
            case "PENDING_RESERVATION"://等待预定
                state="等待预定";
                tv_status.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_dyd);
                break;
            case "SUPPLEMENT"://补款
                state="补款";
                tv_status.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_bk);
                break;
            default:
                state="未知";
                tv_status.setBackgroundResource(0);
                break;
        }
        tv_status.setText(state);

        super.convert(helper, item);
        // Only the "¥ " prefix gets the 10dp size span (true means the size is in dip), covering
        // indices 0 to 2. SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended number from inheriting the
        // size, so it keeps the view's own text size.
        SpannableStringBuilder builder1 = new SpannableStringBuilder("¥ ");
        SpannableStringBuilder builder = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format(item.getDynamicInfo().getReferencePrice()));
        builder1.setSpan(new AbsoluteSizeSpan(10, true), 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.append(builder);

        // Leading spaces indent the start of tv_title. The shipping line falls back to 待定 when the
        // time is null or empty.
        helper.setText(R.id.tv_title,"                     "+item.getDynamicInfo().getTitle())
                .setText(R.id.tv_time,"出厂日："+(item.getDynamicInfo().getShippingTime()!=null && !TextUtils.isEmpty(item.getDynamicInfo().getShippingTime())?item.getDynamicInfo().getShippingTime():"待定"))
                .setText(R.id.tv_price, builder1)
                .setText(R.id.tv_buy_num,item.getDynamicInfo().getSales() + "人已付款");

    }
}
