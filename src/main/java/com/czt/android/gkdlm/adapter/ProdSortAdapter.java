/*
 * Binds sort-category names to a list and marks the current category by showing an indicator view
 * on its row.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;

import java.util.List;

public class ProdSortAdapter extends BaseAdapter<String> {

    /**
     * Index of the highlighted row; it starts at 0, the first category.
     */
    private int currentIndex = 0;

    public ProdSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ProdSortAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ProdSortAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_prod_sort, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);

        helper.setText(R.id.tv_name, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView tv_name=holder.getView(R.id.tv_name);
        // This runs after super, which calls convert. BaseViewHolder's setGone(id, true) shows the
        // indicator, so only the row at currentIndex shows it and every other row hides it.
        if(currentIndex == position){
            holder.setGone(R.id.view,true);
        }else {
            holder.setGone(R.id.view,false);
        }
    }
    /**
     * Only stores the index; rows already shown change only after the caller triggers a rebind,
     * for example with notifyDataSetChanged.
     */
    public  void  setCurrentIndex(int index){
        currentIndex=index;
    }
}
