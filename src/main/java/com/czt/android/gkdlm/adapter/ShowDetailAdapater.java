/*
 * Binds version entries into tiles showing the version name and its first reference image. One
 * tile, chosen by selection, is drawn with the grid1 background and pink text; the rest use grid2
 * and grey text. setSelection stores the new index and redraws all rows, so the highlight moves at
 * once.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;

import java.util.List;

public class ShowDetailAdapater extends BaseAdapter<VersionInfoVoListBean> {

    /**
     * Position of the highlighted tile, compared with helper.getPosition() in convert.
     */
    private int selection = 0;

    public ShowDetailAdapater(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_show_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_version, item.getName());
        // With no reference images the load model is null, so Glide clears the view rather than
        // leaving a recycled tile's picture.
        Glide.with(mContext).load(item.getRefImgInfos() == null || item.getRefImgInfos().isEmpty()
                ? null : item.getRefImgInfos().get(0).getUrl()).into((ImageView) helper.getView(R.id.img_version));

        if (helper.getPosition() == selection) {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_show_detail_grid1);
            ((TextView) helper.getView(R.id.tv_version)).setTextColor(Color.parseColor("#F85590"));
        } else {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_show_detail_grid2);
            ((TextView) helper.getView(R.id.tv_version)).setTextColor(Color.parseColor("#333333"));
        }
    }


    /**
     * Calling notifyDataSetChanged here rebinds every row, so the old and new tiles both repaint
     * without the caller refreshing.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selection;
    }


}
