/*
 * Binds one product category child to a cell, showing its name and loading its icon by URL, with
 * no placeholder or error image set.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

/**
 * 作品分类 item
 */
public class WorkSortItemAdapter extends BaseAdapter<ProdSortTypeChild>{

    /**
     * Takes a caller-chosen layout, which must contain the tv_name and iv ids that convert looks
     * up.
     */
    public WorkSortItemAdapter(int layoutResId, @Nullable List<ProdSortTypeChild> data) {
        super(layoutResId, data);
    }

    public WorkSortItemAdapter(@Nullable List<ProdSortTypeChild> data) {
        super(R.layout.adapter_work_sort_type_item, data);
    }

    public WorkSortItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdSortTypeChild item) {
        super.convert(helper, item);
        helper .setText(R.id.tv_name,item.getName());
        ImageView iv = helper.getView(R.id.iv);
        // No request options are applied, so the image is left as the icon loads.
        Glide.with(mContext).load(item.getIcon()).into(iv);
    }
}
