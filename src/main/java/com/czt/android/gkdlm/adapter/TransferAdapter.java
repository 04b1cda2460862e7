/*
 * Shows one row per TransferOrder in the buy-record layout: the user name, the version name, an
 * optional quantity marker, and a total price whose currency sign is drawn smaller than the
 * digits.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrder;

import java.util.List;

public class TransferAdapter extends BaseAdapter<TransferOrder> {

    public TransferAdapter(@Nullable List<TransferOrder> data) {
        super(R.layout.adapter_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrder item) {
        super.convert(helper, item);
        // tv_time receives the user name, not a time. The view ids come from the reused buy-record
        // layout.
        helper.setText(R.id.tv_time,item.getUserName())
                .setText(R.id.tv_prodVerName,item.getProdVerName());
        // A quantity of 1 or less clears the text explicitly, so a recycled row never keeps an
        // earlier row's "X" count.
        if (item.getQuantity()>1){
            TextView tvNum=((TextView) helper.getView(R.id.tv_prodNum));
            tvNum.setText("X"+item.getQuantity());
        }else {
            TextView tvNum=((TextView) helper.getView(R.id.tv_prodNum));
            tvNum.setText("");
        }

        // The total is the unit amount times the quantity, appended as Java string concatenation
        // renders it. For example, 30 × 2 shows 60 after "¥ ".
        SpannableString sp=new SpannableString("¥ "+ item.getOneAmount()*item.getQuantity());
        RelativeSizeSpan sizeSpan=new RelativeSizeSpan(0.6f);
        // The span covers index 0 up to 1, only the "¥" character, and shrinks it to 60% of the
        // text size.
        sp.setSpan(sizeSpan,0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvPrice=((TextView) helper.getView(R.id.tv_price));
        tvPrice.setText(sp);

    }

}
