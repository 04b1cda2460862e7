/*
 * Binds HotSearch entries to the adapter_search row layout. After the base convert, the row's only
 * work is setting the entry's title into its text view.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.HotSearch;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter<HotSearch> {
    public HotSearchAdapter(@Nullable List<HotSearch> data) {
        super(R.layout.adapter_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item) {
        super.convert(helper, item);
        helper.setText(R.id.text, item.getTitle());
    }
}
