/*
 * Binds each TransferOrder as a row showing a masked user name, the version name, an avatar and
 * the absolute spread with a sign beside it. The sign of getSpread picks the branch: positive
 * shows "+" in #FFAF7E, negative shows "-" in #277DFA, and zero hides the sign view and uses
 * #277DFA.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.StringUtils;

import java.util.List;

public class SellShopZhuanDanAdapter extends BaseAdapter<TransferOrder> {
    public SellShopZhuanDanAdapter(int layoutResId, @Nullable List<TransferOrder> data) {
        super(layoutResId, data);
    }

    public SellShopZhuanDanAdapter(@Nullable List<TransferOrder> data) {
        super(R.layout.adapter_sell_shop_zhuandan, data);
    }

    public SellShopZhuanDanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrder item) {
        super.convert(helper, item);
        ImageView iv = helper.getView(R.id.iv_pic);
        // The null check keeps getStarString2 from getting a null name; a missing name shows a
        // single "*" instead.
        helper.setText(R.id.tv_name, item.getUserName() == null?"*":StringUtils.getStarString2( item.getUserName(),1,1))
                .setText(R.id.tv_version_name, item.getVersionName())
                .setText(R.id.tv_price, FormatUtil.getDecimalFormat(0).format(Math.abs( item.getSpread())));

        // Every branch sets all three colours and the visibility of tv_zf, so a recycled row never
        // keeps the sign or colour of the previous item.
        if(item.getSpread()>0){
            helper.setTextColor(R.id.tv_zf, Color.parseColor("#FFAF7E"))
                    .setTextColor(R.id.tv_fh, Color.parseColor("#FFAF7E"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#FFAF7E"));

            helper.setText(R.id.tv_zf, "+");
            helper.setGone(R.id.tv_zf, true);
        }else if(item.getSpread()<0){
            helper.setTextColor(R.id.tv_zf, Color.parseColor("#277DFA"))
                    .setTextColor(R.id.tv_fh, Color.parseColor("#277DFA"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#277DFA"));

            helper.setText(R.id.tv_zf, "-");
            helper.setGone(R.id.tv_zf, true);
        }else {
            helper.setTextColor(R.id.tv_zf, Color.parseColor("#277DFA"))
                    .setTextColor(R.id.tv_fh, Color.parseColor("#277DFA"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#277DFA"));

            helper.setText(R.id.tv_zf, "-");
            // With a spread of exactly zero, "-" is still set as text but tv_zf is gone, so the
            // row shows only the unsigned 0.
            helper.setGone(R.id.tv_zf, false);
        }
        // The avatar uses the second shared options object from MyApplication, not the one used
        // for shop logos.
        Glide.with(mContext).load(item.getUserImgUrl()).apply(MyApplication.getInstance().options2).into(iv);
    }
}
