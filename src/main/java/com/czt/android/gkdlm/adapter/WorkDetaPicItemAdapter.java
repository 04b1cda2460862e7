/*
 * Shows each URL string in the list as one image cell. The image is loaded with Glide into iv_pic
 * using the application-wide options2, the same options the recommended-works adapter applies.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;

import java.util.List;

public class WorkDetaPicItemAdapter extends BaseAdapter<String> {

    public WorkDetaPicItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkDetaPicItemAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_work_deta_pic_item, data);
    }

    public WorkDetaPicItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        ImageView img =helper.getView(R.id.iv_pic);
        // Each bind starts a new request for the cell's image view, which replaces the request of
        // whatever item the recycled cell showed before.
        Glide.with(mContext)
                .load(item)
                .apply(MyApplication.getInstance().options2)
                .into(img);
    }
}
