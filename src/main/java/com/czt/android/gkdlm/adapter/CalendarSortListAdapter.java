/*
 * Binds one category row with its icon, its name prefixed with "#", and its count of items on sale
 * today.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.CategoryInfo;

import java.util.List;

public class CalendarSortListAdapter extends BaseAdapter<CategoryInfo> {

    public CalendarSortListAdapter(int layoutResId, @Nullable List<CategoryInfo> data) {
        super(layoutResId, data);
    }

    public CalendarSortListAdapter(@Nullable List<CategoryInfo> data) {
        super(R.layout.adapter_calendar_sort_list, data);
    }

    public CalendarSortListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        super.convert(helper, item);

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Loads the icon with the application's shared options.
        Glide.with(mContext).load(item.getIcon()).apply(MyApplication.getInstance().options).into(iv_pic);

        // The name gets a "#" prefix, and the sale count follows the "今日发售：" label.
        helper.setText(R.id.tv_name, "#" + item.getName())
                .setText(R.id.tv_hot, "今日发售：" + item.getSale());
    }
}
