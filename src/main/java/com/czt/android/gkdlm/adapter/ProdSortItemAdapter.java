/*
 * Binds sort sub-types to rows with the name, a count of new releases and an icon.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public class ProdSortItemAdapter extends BaseAdapter<ProdSortTypeChild> {

    public ProdSortItemAdapter(int layoutResId, @Nullable List<ProdSortTypeChild> data) {
        super(layoutResId, data);
    }

    public ProdSortItemAdapter(@Nullable List<ProdSortTypeChild> data) {
        super(R.layout.adapter_prod_sort_type_item, data);
    }

    public ProdSortItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdSortTypeChild item) {
        super.convert(helper, item);
        // The count is shown after the label "最新发布" as it comes from getSevenDaysNums().
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, "最新发布"+item.getSevenDaysNums());
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv);
        // The icon loads through Glide with no extra request options.
        Glide.with(mContext).load(item.getIcon()).into(iv_icon);
    }
}
