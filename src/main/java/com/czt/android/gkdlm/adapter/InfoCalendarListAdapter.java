/*
 * Binds WorkDetailResponse items into rows with a cover image, title, price, collect count and a
 * like icon. Taps on ll_dz go to the adapter's item-child click listener. The favorited flag picks
 * both the icon and the colour of the count text, so a change to that flag shows once the row is
 * rebound.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorkDetailResponse;

import java.util.List;

public class InfoCalendarListAdapter extends BaseAdapter<WorkDetailResponse> {
    public InfoCalendarListAdapter(int layoutResId, @Nullable List<WorkDetailResponse> data) {
        super(layoutResId, data);
    }

    public InfoCalendarListAdapter(@Nullable List<WorkDetailResponse> data) {
        super(R.layout.adapter_info_calendar_list, data);
    }

    public InfoCalendarListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDetailResponse item) {
        super.convert(helper, item);

        ImageView icDz = (ImageView) helper.getView(R.id.iv_dz);
        ImageView icPic = (ImageView) helper.getView(R.id.iv_pic);

        // Both branches set the icon and the count colour, so a reused row never keeps the other
        // state's look. Favorited rows get the selected icon and pink-red count text; others get
        // gray.
        if(item.isFavorited()){
            icDz.setImageResource(R.mipmap.ic_moving_dz_sec);
            helper.setTextColor(R.id.tv_num,Color.parseColor("#F85590"));
        }else{
            icDz.setImageResource(R.mipmap.ic_moving_dz);
            helper.setTextColor(R.id.tv_num,Color.parseColor("#999999"));
        }

        Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options).into(icPic);
        // A null price shows 待定. Any other price is "¥" joined to the value. Appending "" turns
        // the collect count into a String, so setText treats it as text rather than as a string
        // resource id.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_price,item.getReferencePrice()==null?"待定":"¥"+item.getReferencePrice())
                .setText(R.id.tv_num,item.getCollectNum()+"");
        helper.addOnClickListener(R.id.ll_dz);
    }
}
