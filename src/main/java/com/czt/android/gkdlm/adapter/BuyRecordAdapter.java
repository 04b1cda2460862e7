/*
 * Binds one purchase-record row with its time, version name, quantity and paid amount, and shows
 * the currency sign at a smaller size.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class BuyRecordAdapter extends BaseAdapter<BuyRecordModel> {

    public BuyRecordAdapter(@Nullable List<BuyRecordModel> data) {
        super(R.layout.adapter_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordModel item) {
        super.convert(helper, item);

        // An empty or null timestamp leaves the time blank. Otherwise DynamicTimeUtils.getTime
        // converts it into the text that is shown.
        if (!TextUtils.isEmpty(item.getCreateAt())) {
            helper.setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getCreateAt()));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_prodVerName, item.getProdVerName());
        // The quantity is shown only above 1: a quantity of 3 shows "X3", while 1 or less shows
        // nothing.
        if (item.getQuantity() > 1) {
            ((TextView) helper.getView(R.id.tv_prodNum)).setText("X" + item.getQuantity());
        } else {
            ((TextView) helper.getView(R.id.tv_prodNum)).setText("");
        }
        // The span covers only index 0, the "¥", and shrinks it to 60% while the amount keeps the
        // full size.
        SpannableString spannableString = new SpannableString("¥ " + FormatUtil.getDecimalFormat(2).format(item.getPaymentAmount()));
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数0表示起始位置，第三个参数1表示结束位置，第四个参数表示标志位
        ((TextView) helper.getView(R.id.tv_price)).setText(spannableString);

    }
}
