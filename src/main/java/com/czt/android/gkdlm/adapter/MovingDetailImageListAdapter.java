/*
 * Shows a post's pictures as a strip of thumbnails and frames the one at the current index with a
 * highlight background. The convert step loads each picture address into its cell. After the base
 * class binds a row, onBindViewHolder sets that cell's frame to either the selected or the
 * unselected drawable.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;

import java.util.List;

public class MovingDetailImageListAdapter extends BaseAdapter<String> {

    /**
     * Starts at 0, so the first thumbnail is highlighted until the caller selects a different one.
     */
    private int currentIndex=0;

    public MovingDetailImageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MovingDetailImageListAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_moving_detail_image_list, data);
    }

    public MovingDetailImageListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        ImageView iv=helper.getView(R.id.iv);
        Glide.with(mContext).load(item).into(iv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first and fills the picture, then the frame is set on top of it.
        super.onBindViewHolder(holder, position);
        LinearLayout ll=(LinearLayout)holder.getView(R.id.ll);
        // Both branches set a background, so a recycled cell drops an old highlight; with
        // currentIndex 2, only position 2 gets the selected frame.
        if(currentIndex==position){
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_moving_detail_ivlist_sel));
        }else{
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_moving_detail_ivlist_unsel));
        }
    }

    /**
     * Only stores the index and does not notify the list, so the highlight moves when rows are
     * next bound; the caller must request a rebind.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
