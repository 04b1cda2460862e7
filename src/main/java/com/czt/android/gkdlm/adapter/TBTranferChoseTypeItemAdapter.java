/*
 * Binds category children as tabs showing their name, with an indicator view shown only under the
 * tab at currentIndex. Callers move the indicator with setCurrentIndex and then refresh the list
 * themselves, since the setter triggers no redraw.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public class TBTranferChoseTypeItemAdapter  extends BaseAdapter<ProdSortTypeChild> {

    /**
     * Adapter position of the current tab, the first tab by default.
     */
    private int currentIndex=0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TBTranferChoseTypeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TBTranferChoseTypeItemAdapter(int layoutResId, @Nullable List<ProdSortTypeChild> data) {
        super(layoutResId, data);
    }

    public TBTranferChoseTypeItemAdapter(@Nullable List<ProdSortTypeChild> data) {
        super(R.layout.adapter_tb_tranfer_chose_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdSortTypeChild item) {
        super.convert(helper, item);
        TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name,item.getName());
        // The indicator is set on every bind, shown on the current tab and gone elsewhere, so
        // recycled tabs don't keep it.
        if(currentIndex==helper.getAdapterPosition()){
            helper.setGone(R.id.view,true);
        }else{
            helper.setGone(R.id.view,false);
        }

    }


    /**
     * Only stores the index. Rows already on screen keep their indicator state until the adapter
     * is notified.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
