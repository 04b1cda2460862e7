/*
 * Shows IP names as tags in a flexbox, each tinted by cycling through a list of colour strings.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.IPVo;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class ProdSortIPMoreAdapter extends BaseAdapter<IPVo> {

    /**
     * Colour strings given to the two-argument list constructor and read with Color.parseColor, so
     * each one must be in a form that method accepts.
     */
    private List<String> list;

    public ProdSortIPMoreAdapter(int layoutResId, @Nullable List<IPVo> data) {
        super(layoutResId, data);
    }

    public ProdSortIPMoreAdapter(@Nullable List<IPVo> data,List colors) {
        super(R.layout.adapter_prod_sort_ip_more, data);
        this.list=colors;
    }

    public ProdSortIPMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPVo item) {
        super.convert(helper, item);
        TextView tv_name=helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getName());
        // The colour index is position % 27, so the list needs at least 27 entries. For example,
        // position 30 uses index 3. SRC_ATOP tints the background drawable while keeping its
        // shape.
        tv_name.getBackground().setColorFilter(Color.parseColor(list.get(helper.getPosition() % 27)),PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams lp=helper.getView(R.id.tv_name).getLayoutParams();
        // Under a FlexboxLayoutManager a flex grow of 1 lets each tag stretch to share the
        // leftover width of its line; other layout params are left as they are.
        if(lp instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams  flp=(FlexboxLayoutManager.LayoutParams)lp;
            flp.setFlexGrow(1);
        }


    }
}
