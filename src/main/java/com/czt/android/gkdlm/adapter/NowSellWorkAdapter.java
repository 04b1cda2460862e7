/*
 * Binds works to grid cells with the title, the reference price and the main image, which loads
 * through the shared MyApplication request options.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksList;

import java.util.List;

public class NowSellWorkAdapter extends BaseAdapter<WorksList> {

    public NowSellWorkAdapter(int layoutResId, @Nullable List<WorksList> data) {
        super(layoutResId, data);
    }

    /**
     * Only this constructor picks the default layout; the other two take the layout from the
     * caller.
     */
    public NowSellWorkAdapter(@Nullable List<WorksList> data) {
        super(R.layout.adapter_now_sell_work, data);
    }

    public NowSellWorkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksList item) {
        super.convert(helper, item);

        // A null reference price shows "¥待定"; any other value is appended after the "¥" as it is.
        helper.setText(R.id.tv_mark, item.getTitle())
                .setText(R.id.tv_price, "¥" + (item.getReferencePrice() == null ? "待定" : item.getReferencePrice()));


        // The main image is loaded only when its URL is not null.
        if (item.getMasterGraph() != null) {
            Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.iv_pic));
        }


    }
}
