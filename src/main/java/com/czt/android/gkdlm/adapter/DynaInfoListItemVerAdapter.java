/*
 * Binds the same product card as the horizontal variant, but for a vertical list. It rounds every
 * corner of the picture and shows an error image when the load fails. The price, release-date and
 * sales text are built the same way: a 10dp "¥ " prefix span, with "待定" for a zero price or an
 * empty date.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicHomeListInfo;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class DynaInfoListItemVerAdapter extends BaseAdapter<DynamicHomeListInfo> {

    public DynaInfoListItemVerAdapter(int layoutResId, @Nullable List<DynamicHomeListInfo> data) {
        super(layoutResId, data);
    }

    public DynaInfoListItemVerAdapter(@Nullable List<DynamicHomeListInfo> data) {
        super(R.layout.adapter_dyna_info_list_item_ver, data);
    }

    public DynaInfoListItemVerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicHomeListInfo item) {
        super.convert(helper, item);

        ImageView imageView = helper.getView(R.id.iv_pic);
        SpannableStringBuilder builder = new SpannableStringBuilder("¥ ");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(item.getReferencePrice() == 0 ? "待定" : FormatUtil.dou2StrSell(item.getReferencePrice()));
        // Setting the span before appending confines the 10dp size to "¥ ", so the price keeps the
        // view's own text size.
        builder.setSpan(new AbsoluteSizeSpan(10, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);

        RoundedCornersTransform t =new RoundedCornersTransform(mContext,ConvertUtils.dp2px(10));
        // All four flags are on, so the 10dp radius applies to every corner.
        t.setNeedCorner(true,true,true,true);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, builder)
                .setText(R.id.tv_shippingTime, "出厂日： "+( item.getShippingTime().equals("") ? ("待定") : (item.getShippingTime())))
                .setText(R.id.tv_buy_num, item.getSales() + "人已付款");
        RequestOptions mRequestOptions = new RequestOptions() ;
        mRequestOptions.transform(new RoundedCorners(30));
        // The error drawable is shown when the image URL fails to load; only a loaded image goes
        // through the rounding transform t.
        Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().error(R.mipmap.ic_hot_studio_error_im).transform(t)).into(imageView);
    }


}
