/*
 * Binds a hot-works card: the main picture is rounded by RoundedCornersTransform, and the title,
 * the paid count and a rank label are set as text. The rank is computed from the holder position
 * inside convert.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class FindHotWorkListNewAdapter extends BaseAdapter<WorksListInfo> {

    public FindHotWorkListNewAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    public FindHotWorkListNewAdapter(@Nullable  List<WorksListInfo> data) {
        super(R.layout.adapter_find_hot_work_list_new, data);
    }

    public FindHotWorkListNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorksListInfo item) {
        super.convert(holder, item);

        //设置圆角
        float radius = ConvertUtils.dp2px(4);
        // The radius is 4dp in pixels, and all four corner flags are true. A new transform is
        // built on each bind.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext,radius);
        transform.setNeedCorner(true,true,true,true);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        Glide.with(mContext).load(item.getMasterGraph()).apply(
                new RequestOptions().transform(transform)
        ).into(iv_pic);

        // The rank label is "NO." plus the one-based position, so the first row shows "NO.1".
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_buy_num, item.getSaleVolume() + "人付款")
                .setText(R.id.tv_no,"NO."+(holder.getPosition()+1));
    }

}
