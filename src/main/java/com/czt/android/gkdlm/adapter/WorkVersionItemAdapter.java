/*
 * Lists a creative work's versions, each with its first reference image, name and deposit, and
 * highlights one position as selected. The selection lives in currentIndex, which starts at 0.
 * onBindViewHolder compares each bound position with it to pick the selected or unselected
 * background, and setCurrentIndex redraws every row so both the old and new selection change.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

/**
 * 创作作品内版本
 */
public class WorkVersionItemAdapter extends BaseAdapter<VersionInfoVoListBean> {

    /**
     * Position of the highlighted row; 0 means the first row looks selected before any call, and a
     * value outside the list highlights none.
     */
    private int currentIndex = 0;

    public WorkVersionItemAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_work_version_item, data);
    }

    public WorkVersionItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkVersionItemAdapter(int layoutResId, @Nullable List<VersionInfoVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        ImageView iv_pic = helper.getView(R.id.iv_pic);

        // Only the first reference image is shown; with a null or empty list no load is started
        // for this row.
        if (item.getRefImgInfos() != null && item.getRefImgInfos().size() > 0) {
            Glide.with(mContext).load(item.getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic);
        }

        // A deposit of exactly 0 displays "定金:¥待定" instead of a number; any other value is
        // formatted with two decimals.
        helper.setText(R.id.tv_price, "定金:¥" + (item.getDepositPrice() == 0 ? "待定" : FormatUtil.getDecimalFormat(2).format(item.getDepositPrice())))
                .setText(R.id.tv_name, item.getName());

    }

    /**
     * 当前item的index设置目前已被选中
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs convert first; the background is then chosen from the raw adapter
        // position, which is what currentIndex is compared against.
        super.onBindViewHolder(holder, position);
        RelativeLayout rl_bg = holder.getView(R.id.rl_bg);

        if (position == currentIndex) {
            rl_bg.setBackgroundResource(R.drawable.shape_work_version_sel_bg);
        } else {
            rl_bg.setBackgroundResource(R.drawable.shape_work_version_unsel_bg);
        }

    }


    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A full refresh is needed because the previously selected row must also rebind to get the
        // unselected background.
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
