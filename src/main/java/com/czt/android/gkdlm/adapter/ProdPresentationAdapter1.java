/*
 * Shows product versions as fixed-size square images with captions, where every cell shares one
 * size computed once in the constructor.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

import java.util.List;

public class ProdPresentationAdapter1 extends BaseAdapter<VersionInfoVoListBean> {

    private  LinearLayout.LayoutParams params;

    public ProdPresentationAdapter1(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_prod_detail_presentation1, data);
        // The side of the square is half the screen width minus 32dp. If getScreenWidth() gives
        // 1080 and dipToPixel(32) gives 96, the side is 540 − 96 = 444 pixels.
        params = new LinearLayout.LayoutParams(HqDisplayUtils.getScreenWidth() / 2 - HqDisplayUtils.dipToPixel(32),
                HqDisplayUtils.getScreenWidth() / 2 - HqDisplayUtils.dipToPixel(32));
        // An 8dp right margin spaces the cells apart horizontally.
        params.setMargins(0, 0, HqDisplayUtils.dipToPixel(8), 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.text, item.getName());
        // Only the first reference image is used. A null or empty list loads no image.
        Glide.with(mContext).load(item.getRefImgInfos() == null || item.getRefImgInfos().isEmpty()
                ? null : item.getRefImgInfos().get(0).getUrl()).into((ImageView) helper.getView(R.id.img));
        // The same params instance is set on each cell's image, so every image gets the one size.
        helper.getView(R.id.img).setLayoutParams(params);
    }
}
