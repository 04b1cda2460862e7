/*
 * Binds a hot IP row: the name, the remark, a summary line of three counts, and a picture loaded
 * by Glide with default options. The divider view is hidden on the last row only.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.IPVo;

import java.util.List;

public class FindHotIPAdapter extends BaseAdapter<IPVo> {

    private RequestOptions options;

    public FindHotIPAdapter(int layoutResId, @Nullable List<IPVo> data) {
        super(layoutResId, data);
    }

    public FindHotIPAdapter(@Nullable List<IPVo> data) {
        super(R.layout.adapter_find_hot_ip, data);
    }

    public FindHotIPAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, IPVo item) {
        super.convert(holder, item);

        ImageView iv_pic = holder.getView(R.id.iv_hot_ip);

        // The counts are concatenated directly, e.g. keepNum 3, reserveNum 5 and cashNum 0 give
        // "预留3 / 预定5 / 现货0".
        String content = "预留" + item.getKeepNum() + " / 预定" + item.getReserveNum() + " / 现货" + item.getCashNum();

        holder.setText(R.id.tv_ip_name, item.getName())
                .setText(R.id.tv_ip_remark, item.getRemark())
                .setText(R.id.tv_text,content);

        Glide.with(mContext).load(item.getUrl()).into(iv_pic);

        // setGone(id, false) hides the view as GONE. For example, with 5 items the row at position
        // 4 hides its divider, and rows 0 to 3 show it.
        if (holder.getPosition() == getData().size()-1){
            holder.setGone(R.id.view,false);
        }else {
            holder.setGone(R.id.view,true);
        }
    }
}
