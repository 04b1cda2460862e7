/*
 * Binds WorksBaseInfo items into rows showing a title, a buyer count, a price whose currency sign
 * is drawn smaller, and a title image. convert builds the price text first, fills the three text
 * views in one chained call, then loads the image through Glide with the application's options2
 * request options.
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
import com.czt.android.gkdlm.bean.WorksBaseInfo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class FooterWorkListItemAdapter extends BaseAdapter<WorksBaseInfo> {
    public FooterWorkListItemAdapter(int layoutResId, @Nullable List<WorksBaseInfo> data) {
        super(layoutResId, data);
    }

    public FooterWorkListItemAdapter(@Nullable List<WorksBaseInfo> data) {
        super(R.layout.adapter_footer_work_list_item, data);
    }

    public FooterWorkListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksBaseInfo item) {
        super.convert(helper, item);
        ImageView icPic = (ImageView) helper.getView(R.id.iv_pic);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("¥ ");

        // A price equal to exactly 0.0 shows the 待定 placeholder. Any other value is formatted by
        // the DecimalFormat that FormatUtil.getDecimalFormat(2) returns.
        SpannableStringBuilder ssbnum = new SpannableStringBuilder(item.getReferencePrice()==0.0?"待定":FormatUtil.getDecimalFormat(2).format(item.getReferencePrice()));
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(10, true);
        // Set before the number is appended, so the 10dp size applies only to the two characters
        // of "¥ ". The exclusive flags stop the span from spreading onto the appended digits.
        ssb.setSpan(span1, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//AbsoluteSizeSpan 的第二个参数 dip 为 true 时，字体大小单位为 dip，否则为像素。
        ssb.append(ssbnum);

        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_buy_num,item.getSales()+"人已付款")
                .setText(R.id.tv_price,ssb);


        Glide.with(mContext).load(item.getTitleImage()).apply(MyApplication.getInstance().options2).into(icPic);
    }
}
