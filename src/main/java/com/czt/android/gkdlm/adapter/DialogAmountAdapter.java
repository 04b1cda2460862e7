/*
 * Lists the lines of a payment dialog, one SubOrder per row, showing its version name and
 * quantity.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.SubOrder;

import java.util.List;

/**
 * 补款弹窗的数量明细：每行一个版本及其待付数量
 */
public class DialogAmountAdapter extends BaseAdapter<SubOrder> {

    public DialogAmountAdapter(@Nullable List<SubOrder> data) {
        super(R.layout.adapter_dialog_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrder item) {
        super.convert(helper, item);
        // The quantity is prefixed with "X", so 3 shows as "X3".
        helper.setText(R.id.tv_version_name, item.getProdVerName())
                .setText(R.id.tv_amount, "X" + item.getQuantity());
    }
}
