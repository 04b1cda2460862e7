/*
 * Binds a product card for a horizontal list: title, price with a smaller currency sign, release
 * date, buyer count, and a picture rounded by a custom transform. The price is a two-part
 * spannable: a 10dp "¥ " followed by the formatted price, or "待定" when the price is zero.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicHomeListInfo;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class DynaInfoListItemHorAdapter extends BaseAdapter<DynamicHomeListInfo> {

    public DynaInfoListItemHorAdapter(int layoutResId, @Nullable List<DynamicHomeListInfo> data) {
        super(layoutResId, data);
    }

    public DynaInfoListItemHorAdapter(@Nullable List<DynamicHomeListInfo> data) {
        super(R.layout.adapter_dyna_info_list_item_hor, data);
    }

    public DynaInfoListItemHorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicHomeListInfo item) {
        super.convert(helper, item);

        ImageView imageView = helper.getView(R.id.iv_pic);
        SpannableStringBuilder builder = new SpannableStringBuilder("¥ ");
        // Zero is treated as no price; for example, 0 gives "¥ 待定".
        SpannableStringBuilder builder2 = new SpannableStringBuilder(item.getReferencePrice() == 0 ? "待定" : FormatUtil.dou2StrSell(item.getReferencePrice()));
        // The span is set before appending, so it covers only the two characters of "¥ ";
        // EXCLUSIVE_EXCLUSIVE keeps the appended price out of it.
        builder.setSpan(new AbsoluteSizeSpan(10, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
        RoundedCornersTransform t =new RoundedCornersTransform(mContext,ConvertUtils.dp2px(10));
        // Only the first two corner flags are on, so the 10dp radius rounds just those corners.
        t.setNeedCorner(true,true,false,false);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, builder)
                .setText(R.id.tv_shippingTime, "出厂日： "+( item.getShippingTime().equals("") ? ("待定") : (item.getShippingTime())))
                .setText(R.id.tv_buy_num, item.getSales() + "人已付款");
        Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().transform(t)).into(imageView);
    }
}
