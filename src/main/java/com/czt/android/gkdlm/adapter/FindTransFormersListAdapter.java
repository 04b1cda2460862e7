/*
 * Binds a row from a RouteImage by setting its label as the title and loading its image into the
 * picture view with Glide's default options.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.RouteImage;

import java.util.List;

public class FindTransFormersListAdapter extends BaseAdapter<RouteImage>{

    public FindTransFormersListAdapter(int layoutResId, @Nullable List<RouteImage> data) {
        super(layoutResId, data);
    }

    public FindTransFormersListAdapter(@Nullable List<RouteImage> data) {
        super(R.layout.adapter_find_trans_formers_list, data);
    }

    public FindTransFormersListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RouteImage item) {
        super.convert(holder, item);

        holder.setText(R.id.tv_title, item.getLabel());
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        // There is no clear branch. Each bind starts a new request into the same view, and Glide
        // replaces any earlier request on that view.
        Glide.with(mContext).load(item.getImage()).into(iv_pic);
    }

}
