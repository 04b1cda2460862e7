/*
 * Shows selected LocalMedia thumbnails, followed by an add cell at position mList.size() while
 * fewer than mSelectMax are chosen. Every cell is built in code as a FrameLayout holding both an
 * image and a "+" label; binding chooses which one is visible, so one view type serves both kinds
 * of cell. Clicks go to the add listener or the item listener. setList and setSelectMax only store
 * values, so the caller has to notify the adapter afterwards.
 */
package com.czt.android.gkdlm.picture.pictureSelector;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的缩略图网格，未选满时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context mContext;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Number of images at which the add cell disappears.
     */
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 点击添加格
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, which must be non-null since getItemCount reads its
        // size.
        mList = list;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 of 9 chosen gives 4 items with the add cell last; 9 of 9 gives 9 and no add
        // cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    private boolean isAddItem(int position) {
        // Position mList.size() exists only when getItemCount added the extra cell, so this is
        // true only for the add cell.
        return position == mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 正方形格子，边长按列数平分 RecyclerView 的宽度
        int size = HqDisplayUtils.dipToPixel(80);
        // The parent is cast to RecyclerView; when its width is still 0 before the first layout
        // the 80dp fallback is used. Example: 360px wide with 4 spans gives 90px squares.
        RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
        if (lm instanceof GridLayoutManager && parent.getWidth() > 0) {
            size = parent.getWidth() / ((GridLayoutManager) lm).getSpanCount();
        }
        FrameLayout cell = new FrameLayout(mContext);
        int margin = HqDisplayUtils.dipToPixel(4);
        // The padding leaves a 4dp gap around the content inside each square.
        cell.setPadding(margin, margin, margin, margin);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView tvAdd = new TextView(mContext);
        tvAdd.setText("+");
        tvAdd.setTextSize(30);
        tvAdd.setTextColor(Color.parseColor("#BABBCB"));
        tvAdd.setGravity(Gravity.CENTER);
        tvAdd.setBackgroundColor(Color.parseColor("#F5F5F5"));
        cell.addView(tvAdd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new ViewHolder(cell, iv, tvAdd);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Both views' visibility is set on each bind because recycled holders switch between
            // add and image cells.
            holder.mIvPic.setVisibility(View.GONE);
            holder.mTvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.mTvAdd.setVisibility(View.GONE);
        holder.mIvPic.setVisibility(View.VISIBLE);
        // A compressed path takes precedence over a cut path, which takes precedence over the
        // original path.
        Glide.with(mContext).load(getShowPath(mList.get(position))).into(holder.mIvPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it reflects moves made since this
                    // bind.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * 压缩过用压缩图，裁剪过用裁剪图，否则用原图
     */
    private String getShowPath(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPic;
        TextView mTvAdd;

        ViewHolder(View itemView, ImageView ivPic, TextView tvAdd) {
            super(itemView);
            mIvPic = ivPic;
            mTvAdd = tvAdd;
        }
    }
}
