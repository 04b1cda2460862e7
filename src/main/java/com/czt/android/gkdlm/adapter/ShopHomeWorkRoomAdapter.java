/*
 * Binds workshop entries to rows showing the name and a circular symbol image. Without a layout
 * argument it uses adapter_find_hotstudio_list.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorkRoom;

import java.util.List;

/**
 * 工作室适配器
 */

public class ShopHomeWorkRoomAdapter extends BaseAdapter<WorkRoom> {

    public ShopHomeWorkRoomAdapter(int layoutResId, @Nullable List<WorkRoom> data) {
        super(layoutResId, data);
    }

    public ShopHomeWorkRoomAdapter(@Nullable List<WorkRoom> data) {
        super(R.layout.adapter_find_hotstudio_list, data);
    }

    /**
     * Creates the adapter with a layout but no initial data; items are supplied later through the
     * base adapter.
     */
    public ShopHomeWorkRoomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRoom item) {
        super.convert(helper, item);
        ImageView iv_symbol = helper.getView(R.id.iv_symbol);
        helper.setText(R.id.tv_name,item.getName());
        // CircleCrop crops the loaded symbol into a circle before it is placed in iv_symbol.
        Glide.with(mContext).load(item.getSymbol()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_symbol);
    }
}
