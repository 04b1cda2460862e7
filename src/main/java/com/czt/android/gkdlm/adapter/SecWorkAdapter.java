/*
 * Binds each DynamicWorksRefVo as a work card: the title and shop name as text, the product
 * picture into iv_avater and the shop logo into iv_studio_avater. Both images load with Glide's
 * defaults, with no transform or shared options, unlike most adapters here.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;

import java.util.List;

public class SecWorkAdapter extends BaseAdapter<DynamicWorksRefVo> {
    public SecWorkAdapter(int layoutResId, @Nullable List<DynamicWorksRefVo> data) {
        super(layoutResId, data);
    }

    public SecWorkAdapter(@Nullable List<DynamicWorksRefVo> data) {
        super(R.layout.adapter_sec_work, data);
    }

    public SecWorkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicWorksRefVo item) {
        super.convert(helper, item);
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_studio_avater = helper.getView(R.id.iv_studio_avater);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_studio_name, item.getShopName());
        // into() on the same ImageView replaces any earlier pending load, so a recycled card does
        // not show the image of a previous item once the new one arrives.
        Glide.with(mContext).load(item.getProdUrl()).into(iv_avater);
        Glide.with(mContext).load(item.getShopLogo()).into(iv_studio_avater);
    }
}
