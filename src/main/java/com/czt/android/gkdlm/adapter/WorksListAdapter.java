/*
 * Binds each work card with a price, a cover image, a sales count and a title. The price is a
 * small yuan sign followed by the reference price, or "待定" when that price is null. The cover gets
 * a 4dp rounded-corner transform on two of its corners. When the sale state is 6 a tip view is
 * shown and the title is prefixed with spaces, leaving room at its start; otherwise the tip is
 * gone and the title is shown plain.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

/**
 * 作品列表适配器
 */
public class WorksListAdapter extends BaseAdapter<WorksListInfo> {

    /**
     * @param layoutResId layout文件
     * @param datas       作品列表
     */
    public WorksListAdapter(int layoutResId, @Nullable List<WorksListInfo> datas) {
        super(layoutResId, datas);
    }


    public WorksListAdapter(@Nullable List<WorksListInfo> datas) {
        super(R.layout.adapter_work_list, datas);
    }

    public WorksListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksListInfo item) {
        super.convert(helper, item);
        SpannableStringBuilder span1 = new SpannableStringBuilder("¥ ");
        // A null reference price shows "待定"; otherwise formatString renders it with 2 decimals.
        SpannableStringBuilder span2 = new SpannableStringBuilder(item.getReferencePrice() == null ? "待定" : FormatUtil.formatString(item.getReferencePrice(), 2));
        // The size 10 is in dp because the second argument is true.
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(10, true);
        // The span covers only the two characters of "¥ ", and SPAN_EXCLUSIVE_EXCLUSIVE keeps it
        // from growing over the price appended next, so the price keeps the TextView's own size.
        span1.setSpan(span3, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.append(span2);

        // 圆角
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4));
        // The four flags choose which corners are rounded; here only the first two are enabled.
        roundedCornersTransform.setNeedCorner(true, true, false, false);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // With a null cover no load is started for this row.
        if (item.getMasterGraph() != null) {
            Glide.with(mContext).load(item.getMasterGraph()).apply(new RequestOptions().transform(roundedCornersTransform)).into(iv_pic);
        }
        helper.setText(R.id.tv_price, span1)
                .setText(R.id.tv_buy_num, item.getSaleVolume() + "人付款");
        if (item.getSaleState() == 6) {
            // setGone(id, true) makes the tip visible; false in the other branch hides it with
            // GONE.
            helper.setGone(R.id.tv_xh_tip, true);
            helper.setText(R.id.tv_title,  "           " + item.getTitle());
        } else {
            helper.setGone(R.id.tv_xh_tip, false);
            helper.setText(R.id.tv_title, item.getTitle());
        }

    }

}
