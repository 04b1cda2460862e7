/*
 * Binds version names into a selectable list, painting the selected row in red text on a faint red
 * fill and every other row in dark text on white. Selection lives in mSelIndex and is compared
 * with each holder's adapter position during convert.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionSaleVo;

import java.util.List;

public class SellingShopVersionListAdapter extends BaseAdapter<VersionSaleVo> {

   /**
    * Selected adapter position, starting at the first row. The setter does not notify the adapter,
    * so the caller has to refresh the list for the colours to move.
    */
   private int mSelIndex=0;

    public SellingShopVersionListAdapter(int layoutResId, @Nullable List<VersionSaleVo> data) {
        super(layoutResId, data);
    }

    public SellingShopVersionListAdapter(@Nullable List<VersionSaleVo> data) {
        super(R.layout.adapter_selling_shop_ver_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VersionSaleVo item) {
        super.convert(helper, item);
        TextView tv_name=helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        if(helper.getAdapterPosition()==mSelIndex){
            tv_name.setTextColor(Color.parseColor("#EC4545"));
            // "#1aEC4545" is ARGB with alpha 0x1a (26 of 255, about 10% opacity), giving a pale
            // tint of the same red used for the text.
            tv_name.setBackgroundColor(Color.parseColor("#1aEC4545"));
        }else{
            tv_name.setTextColor(Color.parseColor("#222222"));
            tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public int getmSelIndex() {
        return mSelIndex;
    }

    public void setmSelIndex(int mSelIndex) {
        this.mSelIndex = mSelIndex;
    }

}
