/*
 * Shows each WorkRoomGroup as a titled block holding a nested three-column grid of its child
 * WorkRoom entries. Each bind builds a fresh ProdSortStudioNewItemAdapter and GridLayoutManager
 * for that row's inner RecyclerView, then wires a click handler that opens WorksListActivity for
 * the tapped studio. The two fields are overwritten on every bind, so they only ever refer to the
 * objects of the most recently bound row.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.bean.WorkRoomGroup;

import java.util.ArrayList;
import java.util.List;

public class ProdSortStudioNewAdapter extends BaseAdapter<WorkRoomGroup> {
    private ProdSortStudioNewItemAdapter prodSortStudioNewItemAdapter;
    private GridLayoutManager gridLayoutManager;
    private int mPageNum = 0;

    public ProdSortStudioNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ProdSortStudioNewAdapter(int layoutResId, @Nullable List<WorkRoomGroup> data) {
        super(layoutResId, data);
    }

    public ProdSortStudioNewAdapter(@Nullable List<WorkRoomGroup> data) {
        super(R.layout.adapter_new_prod_sort_studio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRoomGroup item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new inner adapter on each bind replaces whatever a recycled row held, so the grid
        // always shows this group's own children.
        prodSortStudioNewItemAdapter = new ProdSortStudioNewItemAdapter(item.getChild());
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(prodSortStudioNewItemAdapter);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(false);

        prodSortStudioNewItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter's data, which is item.getChild(), so the
                // cast to WorkRoom holds.
                WorkRoom data = (WorkRoom) adapter.getData().get(position);
                Intent intent = new Intent(mContext, WorksListActivity.class);
                // The id is sent as a one-element Integer list under "studio_id", so the receiver
                // must read it with getIntegerArrayListExtra, not as a single int.
                ArrayList<Integer> studio_id = new ArrayList<>();
                studio_id.add(data.getId());
                intent.putIntegerArrayListExtra("studio_id", studio_id);
                mContext.startActivity(intent);
            }
        });
    }
}
