/*
 * Supplies a RecyclerView with an effectively endless run of rounded image tiles that repeat the
 * given URL list. getItemCount reports Integer.MAX_VALUE positions once there is at least one URL,
 * and onBindViewHolder maps each position back into the list by modulo, so scrolling never reaches
 * an end.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

/**
 * 动态卡片的横向图片条，图片循环排列，配合 smoothScrollToPosition 做自动滚动
 */
public class CardDongTaiListAdapter extends RecyclerView.Adapter<CardDongTaiListAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mData;
    /**
     * One transform is shared by every tile: a 4dp radius on all four corners.
     */
    private RoundedCornersTransform mTransform;

    public CardDongTaiListAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
        mTransform = new RoundedCornersTransform(context, ConvertUtils.dp2px(4));
        mTransform.setNeedCorner(true, true, true, true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_card_dongtai_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 按图片数取余，列表无限循环
        String url = mData.get(position % mData.size());
        Glide.with(mContext).load(url).apply(new RequestOptions().transform(mTransform)).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, so onBindViewHolder is never called with
        // nothing to show.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        // Effectively unlimited positions, which gives the looping effect.
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
