/*
 * Binds WorksListInfo items to a work card. The card shows the title, the price (or a placeholder
 * when there is none), the studio name and logo, and a wanted-count. It also sets the cover image
 * and three overlays: reserved, sold out, and one tied to sale state 6. Every overlay is set
 * explicitly on each bind, so recycled rows never carry flags from an earlier item.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksListInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class VisitDailyItemAdapter extends BaseAdapter<WorksListInfo> {

    public VisitDailyItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VisitDailyItemAdapter(@Nullable List<WorksListInfo> data) {
        super(R.layout.adapter_visit_daily_item, data);
    }

    public VisitDailyItemAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksListInfo item) {
        super.convert(helper, item);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ImageView img =helper.getView(R.id.iv_pic);
        ImageView imgHead =helper.getView(R.id.iv_studio);
         // A null reference price shows "¥待定"; otherwise the value is appended after "¥". The
         // follow text is the collect count followed by "人想要", for example "12人想要".
         helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price,"¥"+(item.getReferencePrice()==null?"待定":item.getReferencePrice()))
                .setText(R.id.tv_studio_name,item.getWorkRoomName())
                .setText(R.id.tv_followNum, item.getCollectNum() + "人想要");

        // With no master graph, the pending Glide request is cleared and the drawable removed. A
        // recycled row then shows neither the previous item's cover nor a late-finishing load.
        if (item.getMasterGraph()!=null) {
            Glide.with(mContext)
                    .load(item.getMasterGraph())
                    .apply(MyApplication.getInstance().options)
                    .into(img);
        } else {
            Glide.with(mContext).clear(img);
            img.setImageDrawable(null);
        }
        // The studio logo loads without the shared request options that the cover uses.
        Glide.with(mContext).load(item.getWorkRoomSymbol()).into(imgHead);

        // The switch has only a default branch, so every sale state runs the same overlay logic.
        switch (item.getSaleState()) {

            default:
                // In BaseViewHolder, setGone(id, true) makes the view visible and false hides it
                // as GONE, so each overlay shows exactly when its condition holds.
                if (item.isReserved()){
                    helper.setGone(R.id.tv_reserved,true);

                }else {
                    helper.setGone(R.id.tv_reserved,false);

                }


                if (item.isSellOut()){
                    helper.setGone(R.id.rl_yishouqing,true);
                }else {
                    helper.setGone(R.id.rl_yishouqing,false);
                }

                // Only sale state 6 shows tv_isxianhuo; every other value hides it.
                if (item.getSaleState()==6) {
                    helper.setGone(R.id.tv_isxianhuo,true);
                }else {
                    helper.setGone(R.id.tv_isxianhuo,false);

                }
                break;
        }

    }
}
