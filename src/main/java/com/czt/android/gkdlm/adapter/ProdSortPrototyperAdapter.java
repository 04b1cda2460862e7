/*
 * Binds prototyper entries to rows with the name and avatar.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.PrototyperBean;

import java.util.List;

public class ProdSortPrototyperAdapter extends BaseAdapter<PrototyperBean> {

    public ProdSortPrototyperAdapter(int layoutResId, @Nullable List<PrototyperBean> data) {
        super(layoutResId, data);
    }

    public ProdSortPrototyperAdapter(@Nullable List<PrototyperBean> data) {
        super(R.layout.adapter_prod_sort_studio_content, data);
    }

    public ProdSortPrototyperAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrototyperBean item) {
        super.convert(helper, item);
        ImageView iv_avatar=(ImageView) helper.getView(R.id.iv);
        helper.setText(R.id.tv_name,item.getName());
        // The avatar URL is loaded into the row's image through Glide with default options.
        Glide.with(mContext).load(item.getAvatar()).into(iv_avatar);
    }
}
