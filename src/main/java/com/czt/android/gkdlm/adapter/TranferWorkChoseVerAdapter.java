/*
 * Binds transfer orders as selectable version rows showing the version name and a unit amount. The
 * row at currentIndex gets the selected drawable, and the others get a plain white background.
 * Callers change currentIndex through the accessors and must refresh the list themselves, since
 * the setter does not notify.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class TranferWorkChoseVerAdapter extends BaseAdapter<TransferOrder> {
      /**
       * Adapter position of the selected version row, starting at the first row.
       */
      private int currentIndex=0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public TranferWorkChoseVerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TranferWorkChoseVerAdapter(int layoutResId, @Nullable List<TransferOrder> data) {
        super(layoutResId, data);
    }

    public TranferWorkChoseVerAdapter(@Nullable List<TransferOrder> data) {
        super(R.layout.adapter_tranfer_work_chose_ver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrder item) {
        super.convert(helper, item);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        helper.setText(R.id.tv_name,item.getVersionName());
        // The selected row uses a drawable resource while the others use a flat white colour. Both
        // are set on every bind so recycled rows lose the highlight.
        if(helper.getAdapterPosition()==currentIndex){
            ll_bg.setBackgroundResource(R.drawable.shape_chose_tranfer_ver_bg_sel);
        }else{
            ll_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // An amount of exactly 0 shows "¥- -". Any other value is "¥" followed by the
        // DecimalFormat from FormatUtil.getDecimalFormat(2).
        if(item.getOneAmount()==0){
            helper.setText(R.id.tv_price,"¥- -");
        }else{
            helper.setText(R.id.tv_price,"¥"+ FormatUtil.getDecimalFormat(2).format(item.getOneAmount()));
        }

    }

}
