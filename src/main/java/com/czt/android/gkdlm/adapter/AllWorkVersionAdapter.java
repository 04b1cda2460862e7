/*
 * Binds the list of product versions, each showing its first reference image, its deposit and full
 * prices, and its name, with one row highlighted as selected. convert fills the content, and the
 * onBindViewHolder override then applies the selected or unselected background by comparing the
 * position with currentIndex.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class AllWorkVersionAdapter extends BaseAdapter<VersionInfoVoListBean> {
    public AllWorkVersionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AllWorkVersionAdapter(int layoutResId, @Nullable List<VersionInfoVoListBean> data) {
        super(layoutResId, data);
    }

    public AllWorkVersionAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_all_work_version, data);
    }

    /**
     * Position of the highlighted version, 0 by default, so the first row starts out selected.
     */
    private int currentIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Redraws every row so that both the previously selected row and the new one change their
     * background.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);

        ImageView iv_pic = helper.getView(R.id.iv_pic);

        // With no reference images the view is cleared, so a recycled row does not keep the
        // previous version's picture.
        if (item.getRefImgInfos() != null && item.getRefImgInfos().size() > 0) {
            Glide.with(mContext).load(item.getRefImgInfos().get(0).getUrl())
                    .apply(MyApplication.getInstance().options2)
                    .into(iv_pic);
        } else {
            Glide.with(mContext).clear(iv_pic);
        }

        // A price of 0 shows "待定" in place of a number. Any other price is formatted through
        // FormatUtil.getDecimalFormat(2).
        helper.setText(R.id.tv_dingjin, "定金:¥" + (item.getDepositPrice()==0 ? "待定" : FormatUtil.getDecimalFormat(2).format(item.getDepositPrice())))
                .setText(R.id.tv_quankuan, "全款:¥" + (item.getOriginalPrice()==0 ? "待定" : FormatUtil.getDecimalFormat(2).format(item.getOriginalPrice())))
                .setText(R.id.tv_name,  item.getName());
    }

    /**
     * The highlight is set after super binds the row's content, and it is recomputed on every bind
     * because rows are recycled.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LinearLayout ll_bg = holder.getView(R.id.ll_bg);

        if (position == currentIndex) {
            ll_bg.setBackgroundResource(R.drawable.shape_work_version_sel_bg);
        } else {
            ll_bg.setBackgroundResource(R.drawable.shape_work_version_unsel_bg);
        }
    }
}
