/*
 * Shows each MySearch entry as one line of text taken from getContent in the adapter_search
 * layout; no click handling is set up here.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.MySearch;

import java.util.List;

public class SearchAdapter extends BaseAdapter<MySearch> {
    public SearchAdapter(@Nullable List<MySearch> data) {
        super(R.layout.adapter_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySearch item) {
        super.convert(helper, item);
        helper.setText(R.id.text, item.getContent());
    }
}
