/*
 * Binds hot IP entries to rows with the name, the remark and an icon rounded on all four corners.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class ProdSortIPAdapter extends BaseAdapter<IPVo> {

    public ProdSortIPAdapter(int layoutResId, @Nullable List<IPVo> data) {
        super(layoutResId, data);
    }

    public ProdSortIPAdapter(@Nullable List<IPVo> data) {
        super(R.layout.adapter_prod_sort_hotip, data);
    }

    public ProdSortIPAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPVo item) {
        super.convert(helper, item);
        // A fresh transform per bind rounds all four corners by 2dp converted to pixels.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(2));
        transform.setNeedCorner(true, true, true, true);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv);
        helper.setText(R.id.tv_ip_name, item.getName())
                .setText(R.id.tv_ip_remark, item.getRemark());

        // The icon URL is loaded through Glide with the rounded-corner transform applied.
        Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().transform(transform)).into(iv_icon);
    }
}
