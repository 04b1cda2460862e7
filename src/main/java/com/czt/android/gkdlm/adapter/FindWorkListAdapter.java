/*
 * Binds WorksListInfo items into list rows. Each row shows a price built as a spannable string, a
 * cover image drawn through a RoundedCornersTransform, a buyer count and a title. convert first
 * runs the base adapter's convert, then builds the price text and starts the image load. Last, it
 * fills the text views in a chained call and shows or hides a tip view based on the item's sale
 * state.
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

public class FindWorkListAdapter extends BaseAdapter<WorksListInfo> {
    public FindWorkListAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the adapter_find_work_list row layout.
     */
    public FindWorkListAdapter(@Nullable List<WorksListInfo> data) {
        super(R.layout.adapter_find_work_list, data);
    }

    public FindWorkListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksListInfo item) {
        super.convert(helper, item);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("¥ ");

        // A null reference price shows the 待定 placeholder in place of a number. Any other value
        // goes through FormatUtil.formatString with 2 as its second argument.
        SpannableStringBuilder ssbnum = new SpannableStringBuilder(item.getReferencePrice()==null?"待定":FormatUtil.formatString(item.getReferencePrice(),2));
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(10, true);
        // The span is set while the builder holds only "¥ ", so it covers indices 0 to 2 and
        // shrinks just the currency sign to 10dp. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
        // growing over the number appended after it.
        ssb.setSpan(span1, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//AbsoluteSizeSpan 的第二个参数 dip 为 true 时，字体大小单位为 dip，否则为像素。
        ssb.append(ssbnum);

        RoundedCornersTransform transformations = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4));
        transformations.setNeedCorner(true, true, false, false);
        ImageView icPic = (ImageView) helper.getView(R.id.iv_pic);
        // With no master graph, no load starts and the image view is left as it was.
        if (item.getMasterGraph() != null) {
            Glide.with(mContext).load(item.getMasterGraph()).apply(new RequestOptions().transform(transformations)).into(icPic);
        }

        helper.setText(R.id.tv_price, ssb)
                .setText(R.id.tv_buy_num, item.getSaleVolume() + "人付款");
        // Sale state 6 makes tv_xh_tip visible and puts a run of leading spaces before the title.
        // Every other state hides the tip and shows the plain title. Both branches set both views
        // because rows are reused.
        if(item.getSaleState()==6){
            helper.setGone(R.id.tv_xh_tip,true);
            helper.setText(R.id.tv_title,"           "+item.getTitle());
        }else{
            helper.setGone(R.id.tv_xh_tip,false);
            helper.setText(R.id.tv_title,item.getTitle());
        }

    }
}
