/*
 * Binds wallet journal entries to rows with the time, the signed amount, the description and the
 * pay method. It hides the divider on the last row.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.UserFundJournal;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class MyWalletHistoryAdapter extends BaseAdapter<UserFundJournal> {

    public MyWalletHistoryAdapter(@Nullable List<UserFundJournal> data) {
        super(R.layout.adapter_my_wallet_history, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, UserFundJournal item) {
        super.convert(helper, item);

        // The amount is set first as plain formatted text. The positive branch below then
        // overwrites it with a "+" prefix.
        helper.setText(R.id.tv_time,item.getCreateAt())
            .setText(R.id.tv_price,FormatUtil.getDecimalFormat(2).format(item.getChangeAmount()));

        // Only amounts above zero get the pink colour and the "+" prefix. Zero and negative
        // amounts keep the formatted text and turn grey, and the grey is set again on every bind
        // because rows are recycled.
        if(item.getChangeAmount() > 0){
            ((TextView)helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#F85590"));

            helper.setText(R.id.tv_price,"+" + FormatUtil.getDecimalFormat(2).format(item.getChangeAmount()));
        }else {
            ((TextView)helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#333333"));
        }

        helper.setText(R.id.tv_type,item.getDes());

        // ALI_PAY and WX_PAY get their own labels. A null or any other pay way falls to the
        // balance label.
        if ("ALI_PAY".equals(item.getPayWay())){
            ((TextView)helper.getView(R.id.tv_pay_type)).setText("支付宝");
        }else if("WX_PAY".equals(item.getPayWay())){
            ((TextView)helper.getView(R.id.tv_pay_type)).setText("微信");
        }else {
            ((TextView)helper.getView(R.id.tv_pay_type)).setText("余额");
        }

        // The divider on the last data row is made INVISIBLE, so it keeps its space in the layout.
        // Every other row shows it again, which undoes the state a recycled view may carry.
        if(helper.getPosition() == getData().size() -1){
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }


    }
}
