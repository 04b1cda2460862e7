/*
 * Binds a ranked hot-works list. convert fills the title, the paid count and the main picture, and
 * onBindViewHolder then sets the rank marker from the adapter position. The first three positions
 * show a medal image and hide the numeric label; later positions hide the image and show the
 * number. Picture loading uses options2 held by MyApplication.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

public class FindHotWorkListAdapter extends BaseAdapter<WorksListInfo> {
    public FindHotWorkListAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    public FindHotWorkListAdapter(@Nullable  List<WorksListInfo> data) {
        super(R.layout.adapter_find_hot_work_list, data);
    }

    public FindHotWorkListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorksListInfo item) {
        super.convert(holder, item);

        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_buy_num, item.getSaleVolume() + "人付款");
        ImageView iv_num = holder.getView(R.id.iv_num);
        ImageView iv_pic = holder.getView(R.id.iv_pic);

        Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options2).into(iv_pic);

}

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first and fills the row through convert. The rank views are set
        // afterwards, and convert does not touch them.
        super.onBindViewHolder(holder, position);

        // Each case sets both rank views, so a recycled holder that moves from a top-three slot to
        // a later one is fully reset.
        switch (position){
            case 0:
                holder.setGone(R.id.iv_num,true);
                holder.setGone(R.id.tv_num,false);
                holder.setImageResource(R.id.iv_num,R.mipmap.ic_hot_work_num1);
                break;
            case 1:
                holder.setGone(R.id.iv_num,true);
                holder.setGone(R.id.tv_num,false);
                holder.setImageResource(R.id.iv_num,R.mipmap.ic_hot_work_num2);
                break;
            case 2:
                holder.setGone(R.id.iv_num,true);
                holder.setGone(R.id.tv_num,false);
                holder.setImageResource(R.id.iv_num,R.mipmap.ic_hot_work_num3);
                break;
            default:
                holder.setGone(R.id.iv_num,false);
                holder.setGone(R.id.tv_num,true);
                // The shown rank is one-based, e.g. position 3 shows "4".
                holder.setText(R.id.tv_num, "" + (position + 1));
                break;
        }

    }
}
