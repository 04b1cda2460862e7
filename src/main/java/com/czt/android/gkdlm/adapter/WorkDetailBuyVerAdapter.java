/*
 * Lists the purchasable versions of a work with a price for each, and marks one row as selected by
 * swapping its background drawable. The selected index lives in mSecIndex and is compared with
 * each holder's position at bind time. The price shown is the lower of the original and total
 * transfer prices when both exist, otherwise whichever exists, or "- -".
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class WorkDetailBuyVerAdapter extends BaseAdapter<VersionSaleVo> {

    /**
     * Starts at 0, so the first version is selected until a caller sets another index.
     */
    private Integer mSecIndex = 0;

    public WorkDetailBuyVerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkDetailBuyVerAdapter(int layoutResId, @Nullable List<VersionSaleVo> data) {
        super(layoutResId, data);
    }

    public WorkDetailBuyVerAdapter(@Nullable List<VersionSaleVo> data) {
        super(R.layout.adapter_work_detail_buy_version, data);
    }

    public Integer getmSecIndex() {
        return mSecIndex;
    }

    /**
     * Only stores the index. Rows change background on their next bind, so a caller that wants the
     * change shown at once must trigger a rebind.
     */
    public void setmSecIndex(Integer mSecIndex) {
        this.mSecIndex = mSecIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionSaleVo item) {
        super.convert(helper, item);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        if (helper.getPosition() == mSecIndex) {
            ll.setBackgroundResource(R.drawable.shape_work_buy_ll_bg_sel);
        } else {
            ll.setBackgroundResource(R.drawable.shape_work_buy_ll_bg_unsel);
        }
        helper.setText(R.id.tv_name, item.getName());
        // For example, an original price of 199 with a transfer price of 180 shows 180. An equal
        // pair shows the transfer price, because of the >= comparison.
        if (item.getOriginalPrice() != null) {
            if (item.getTotalTransferPrice() != null) {
                if (item.getOriginalPrice() >= item.getTotalTransferPrice()) {
                    tvPrice.setText(FormatUtil.dou2StrSell(item.getTotalTransferPrice()));
                } else {
                    tvPrice.setText(FormatUtil.dou2StrSell(item.getOriginalPrice()));
                }

            } else {
                tvPrice.setText(item.getOriginalPrice() == null ? "- -" : FormatUtil.dou2StrSell(item.getOriginalPrice()));
            }
        } else {
            if (item.getTotalTransferPrice() != null) {
                tvPrice.setText(item.getTotalTransferPrice() == null ? "- -" : FormatUtil.dou2StrSell(item.getTotalTransferPrice()));

            } else {
                tvPrice.setText("- -");
            }
        }
    }
}
