/*
 * Binds WorksListInfo items into a ranked list of hot works. convert fills the title, buyer count,
 * price and cover image. The onBindViewHolder override then marks each row's rank from its adapter
 * position. Positions 1 and 2 show image badges, later positions show the rank as text, and
 * position 0 leaves those views untouched.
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

public class HotWorkItemAdapter extends BaseAdapter<WorksListInfo> {
    public HotWorkItemAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    public HotWorkItemAdapter(@Nullable List<WorksListInfo> data) {
        super(R.layout.adapter_hot_work_item, data);
    }

    public HotWorkItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksListInfo item) {
        super.convert(helper, item);

        // A null price shows 待定. Any other price is "¥" joined directly to the value's string
        // form, with no fixed decimal places.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_buy_num, item.getSaleVolume() + "人付款")
                .setText(R.id.tv_price, item.getReferencePrice()==null ? "待定" : "¥" + item.getReferencePrice());

        ImageView icPic = (ImageView) helper.getView(R.id.iv_pic);
        Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options2).into(icPic);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView num = (ImageView) holder.getView(R.id.iv_num);

        switch (position) {
            case 0:
                break;
            case 1:
                // setGone with true makes a view visible. Here it shows the badge image and hides
                // the number text.
                holder.setGone(R.id.iv_num, true);
                holder.setGone(R.id.tv_num, false);
                holder.setImageResource(R.id.iv_num, R.mipmap.ic_hot_work_num2);
                break;
            case 2:
                holder.setGone(R.id.iv_num, true);
                holder.setGone(R.id.tv_num, false);
                holder.setImageResource(R.id.iv_num, R.mipmap.ic_hot_work_num3);
                break;
            // Every row from the fourth on shows its one-based rank as text; position 5 shows "6".
            // The views are switched only when the layout has an iv_num view.
            default:
                if(num!=null){
                    holder.setGone(R.id.iv_num, false);
                    holder.setGone(R.id.tv_num, true);
                    holder.setText(R.id.tv_num, (position + 1) + "");
                }
                break;
        }
    }
}
