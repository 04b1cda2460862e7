/*
 * Draws a vertical timeline of DynamicBaseInfo entries. convert fills in the date, the content and
 * a label translated from the entry's info type. The overridden onBindViewHolder then gives the
 * last row the end-cap background and hides its connector view, while every other row gets the
 * start background with the connector shown. Because onBindViewHolder calls super first, both
 * steps run on every bind.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicBaseInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkDetaInfoListAdapter extends BaseAdapter<DynamicBaseInfo> {

    public WorkDetaInfoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkDetaInfoListAdapter(@Nullable List<DynamicBaseInfo> data) {
        super(R.layout.adapter_work_deta_info_list, data);
    }

    public WorkDetaInfoListAdapter(int layoutResId, @Nullable List<DynamicBaseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBaseInfo item) {
        super.convert(helper, item);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The time string is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted as
        // "yyyy-MM-dd", which drops the time of day.
        helper.setText(R.id.tv_time, simpleDateFormat.format(TimeUtils.string2Millis(item.getTime(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.tv_title, item.getContent());
        // When infoType is null, tv_state is not set during this bind.
        if (item.getInfoType() != null) {
            // Info types matching none of the four cases show "未知".
            String zt = "未知";
            switch (item.getInfoType()) {
                case "PENDING_RESERVATION":
                    zt = "等待预定";
                    break;
                case "RESERVE":
                    zt = "预定";
                    break;
                case "EXIT_GOODS":
                    zt = "现货";
                    break;
                case "SUPPLEMENT":
                    zt = "补款";
                    break;
            }
            helper.setText(R.id.tv_state, zt);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        ImageView img = holder.getView(R.id.iv_bg);
        View view = holder.getView(R.id.view);
        // The row whose position equals the last index of mData is treated as the end of the
        // timeline. With a single item, that row is both first and last and gets the end styling.
        if (positions == mData.size() - 1) {
            // Layouts without iv_bg skip the styling entirely; the connector view is changed only
            // inside this check.
            if (img != null) {
                img.setImageResource(R.mipmap.ic_work_deta_xg_end_bg);
                view.setVisibility(View.GONE);
            }
        } else {
            if (img != null) {
                img.setImageResource(R.mipmap.ic_work_deta_xg_first_bg);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
