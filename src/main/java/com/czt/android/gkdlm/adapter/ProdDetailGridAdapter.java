/*
 * Shows product versions in a grid with a name and the first reference image. It tracks one
 * selected position whose cell gets a different background.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;

import java.util.List;

public class ProdDetailGridAdapter extends BaseAdapter<VersionInfoVoListBean> {

    /**
     * Starts at 0, so the first version is highlighted until setSelection is called.
     */
    private int selection = 0;

    public ProdDetailGridAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_prod_detail_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_version, item.getName());
        // Only the first reference image is shown. A version with a null or empty list loads no
        // image.
        Glide.with(mContext).load(item.getRefImgInfos() == null || item.getRefImgInfos().isEmpty()
                ? null : item.getRefImgInfos().get(0).getUrl()).into((ImageView) helper.getView(R.id.img_version));
        // The selected cell gets the grid2 background and every other cell gets grid1. Both
        // backgrounds are set again on each bind, which clears the highlight on recycled views.
        if (helper.getPosition() == selection) {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_prod_detail_grid2);
        } else {
            helper.getView(R.id.layout_version).setBackgroundResource(R.drawable.layout_prod_detail_grid1);
        }

    }

    /**
     * 款式选择
     * @param s
     */
    public void setSelection(int s) {
        selection = s;
        // All rows are rebound, so the cell that was selected before loses its highlight as well
        // as the new one gaining it.
        notifyDataSetChanged();
    }

    public int getSelection(){
        return selection;
    }
}
