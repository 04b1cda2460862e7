/*
 * Binds each WorksHistoryVo to a grid cell that shows only its master-graph image, loaded with
 * Glide using the application's shared options. HistoryWorksAdapter creates one of these for each
 * content row and fills it with setNewData.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksHistoryVo;

import java.util.List;

public class HistoryWorksListItemAdapter extends BaseAdapter<WorksHistoryVo> {
    public HistoryWorksListItemAdapter(int layoutResId, @Nullable List<WorksHistoryVo> data) {
        super(layoutResId, data);
    }

    /**
     * Default cell layout. HistoryWorksAdapter calls this with null, so the grid starts empty
     * until setNewData supplies the works.
     */
    public HistoryWorksListItemAdapter(@Nullable List<WorksHistoryVo> data) {
        super(R.layout.adapter_his_works_list_item, data);
    }

    public HistoryWorksListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksHistoryVo item) {
        super.convert(helper, item);
        ImageView icPic = (ImageView) helper.getView(R.id.iv_pic);
        // A null master graph starts no load; any earlier load is cleared and the image view emptied.
        if (item.getMasterGraph() != null) {
            Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options).into(icPic);
        } else {
            Glide.with(mContext).clear(icPic);
            icPic.setImageDrawable(null);
        }
    }
}
