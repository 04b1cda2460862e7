/*
 * Binds a hot studio row: the studio symbol is loaded through Glide with a circle crop, and the
 * name and brief introduction are set as text. It reads three fields from FindHotStudioWorksInfo
 * and keeps no state of its own.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.FindHotStudioWorksInfo;

import java.util.List;

public class FindHotStudioListAdapter extends BaseAdapter<FindHotStudioWorksInfo> {

    public FindHotStudioListAdapter(int layoutResId, @Nullable List<FindHotStudioWorksInfo> data) {
        super(layoutResId, data);
    }

    public FindHotStudioListAdapter(@Nullable List<FindHotStudioWorksInfo> data) {
        super(R.layout.adapter_find_hotstudio_list, data);
    }

    public FindHotStudioListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindHotStudioWorksInfo item) {
        super.convert(holder, item);

        ImageView iv_symbol = holder.getView(R.id.iv_symbol);
        // CircleCrop, used as a bitmap transform, makes Glide crop the loaded image to a circle
        // before showing it, so a source image of any aspect ratio ends up round.
        Glide.with(mContext).load(item.getSymbol()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_symbol);

        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_briefIntroduction, item.getBriefIntroduction());

    }
}
