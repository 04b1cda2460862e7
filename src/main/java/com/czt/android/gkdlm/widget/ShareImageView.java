package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

/**
 * 分享卡片图：商品图，开启补贴时底部叠一行补贴金额
 */
public class ShareImageView extends FrameLayout {

    private ImageView mIvProd;
    private TextView mTvPrice;

    public ShareImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // 5:4 的卡片
        int width = HqDisplayUtils.dipToPixel(250);
        int height = HqDisplayUtils.dipToPixel(200);
        mIvProd = new ImageView(getContext());
        mIvProd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvProd, new LayoutParams(width, height));
        mTvPrice = new TextView(getContext());
        mTvPrice.setTextColor(Color.WHITE);
        mTvPrice.setBackgroundColor(Color.parseColor("#99E64853"));
        mTvPrice.setGravity(Gravity.CENTER);
        mTvPrice.setVisibility(GONE);
        addView(mTvPrice, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * isOpen 为 "1" 时显示补贴行
     */
    public void setImageInfo(String imgUrl, String isOpen) {
        Glide.with(getContext()).load(imgUrl).into(mIvProd);
        mTvPrice.setVisibility("1".equals(isOpen) ? VISIBLE : GONE);
    }

    /**
     * 补贴文字，例如 "最高补贴 ¥20"
     */
    public void setPriceInfo(String label, double amount) {
        mTvPrice.setText(label + " ¥" + FormatUtil.dou2StrSell(amount));
    }
}
