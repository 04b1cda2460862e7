/*
 * Renders a flat list of wrapped WorkRoom records in a grid as two row kinds: type 0 shows only
 * the name as a section title, and type 1 shows the name plus the getSymbol image with all four
 * corners rounded at 8 dp. The constructor registers one layout per type, and convert dispatches
 * on the item type to the matching bind method. onAttachedToRecyclerView installs a span lookup so
 * title rows fill a whole grid row while content rows take one span each.
 */
package com.czt.android.gkdlm.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class ProdSortStudioAdapter extends BaseMultiAdapter<MultiWrapper<WorkRoom>> {
    public ProdSortStudioAdapter(List<MultiWrapper<WorkRoom>> data) {
        super(data);
        // Type numbers 0 (title) and 1 (content) must match both the switch in convert and the
        // check in the span lookup, so all three have to change together.
        addItemType(0, R.layout.adapter_prod_sort_studio_title);
        addItemType(1, R.layout.adapter_prod_sort_studio_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiWrapper<WorkRoom> item) {
        super.convert(helper, item);
        // An item type other than 0 or 1 gets no binding beyond what the base class does.
        switch (item.getItemType()) {
            case 0:
                titleConvert(helper, item);
                break;
            case 1:
                contentConvert(helper, item);
                break;
        }
    }


    private void titleConvert(BaseViewHolder helper, MultiWrapper<WorkRoom> item) {
        helper.setText(R.id.tv_title, item.data.getName());
    }

    private void contentConvert(BaseViewHolder helper, MultiWrapper<WorkRoom> item) {
        ImageView ivView = helper.getView(R.id.iv);
        helper.setText(R.id.tv_name, item.data.getName());
        // The 8 dp radius is converted to pixels so the rounding looks the same on every screen
        // density.
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(8));
        transformation.setNeedCorner(true, true, true, true);
        Glide.with(mContext).load(item.data.getSymbol()).apply(new RequestOptions().transform(transformation)).into(ivView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires the RecyclerView to already hold a GridLayoutManager when this adapter
        // is attached; any other layout manager throws here.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position equal to the data size lies one past the list, so it gets a single
                // span without reading mData, which would be out of range.
                if (mData.size() == position) {
                    return 1;
                } else {
                    // title rows span the full width
                    return mData.get(position).getItemType() == 0 ? manager.getSpanCount() : 1;
                }

            }
        });
    }
}
