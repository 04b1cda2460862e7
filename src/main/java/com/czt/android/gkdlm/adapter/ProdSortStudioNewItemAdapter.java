/*
 * Binds one WorkRoom per grid cell by loading its getSymbol image into the iv view with all four
 * corners rounded at 8 dp; ProdSortStudioNewAdapter uses it for its nested grids. The list-only
 * constructor reuses the content layout of ProdSortStudioAdapter, but only the image is bound
 * here, so the layout's name text is never set.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class ProdSortStudioNewItemAdapter extends BaseAdapter<WorkRoom> {
    public ProdSortStudioNewItemAdapter(int layoutResId, @Nullable List<WorkRoom> data) {
        super(layoutResId, data);
    }

    public ProdSortStudioNewItemAdapter(@Nullable List<WorkRoom> data) {
        super(R.layout.adapter_prod_sort_studio_content,data);
    }

    public ProdSortStudioNewItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRoom item) {
        super.convert(helper, item);
        ImageView iv = helper.getView(R.id.iv);
        // A fresh transform is built on every bind, with the 8 dp radius converted to pixels for
        // the current density.
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(8));
        transformation.setNeedCorner(true, true, true, true);
        Glide.with(mContext).load(item.getSymbol()).apply(new RequestOptions().transform(transformation)).into(iv);
    }
}
