/*
 * Shows each version of a work as a grid cell with its name and first image, and highlights
 * exactly one cell. The highlighted index is kept in the adapter, starts at 0 and is changed
 * through setSelection, which redraws every cell.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;

import java.util.List;

public class WorkDetailGridAdapter extends BaseAdapter<VersionInfoVoListBean>{
    /**
     * Adapter position of the highlighted cell; 0 means the first cell is highlighted before any
     * choice is made.
     */
    private int selection = 0;
    public WorkDetailGridAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_work_detail_grid,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_version,item.getName());
        // The image loads only when the first image entry has a URL; otherwise the cell's image is cleared.
        String url = null;
        if (item.getRefImgInfos() != null && item.getRefImgInfos().size() >0){
            url = item.getRefImgInfos().get(0).getUrl();
        }
        Glide.with(mContext).load(url)
                .into((ImageView) helper.getView(R.id.img_version));
        // The two backgrounds are swapped on each bind, so a recycled cell drops the highlight
        // when it moves away from the selected position.
        if (helper.getPosition() == selection) {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_prod_detail_grid2);
        }else {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_prod_detail_grid1);
        }
    }
    /**
     * Redrawing every cell is needed so that the previously selected cell also gets its plain
     * background back.
     */
    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }
    public int getSelection() {
        return selection;
    }
}
