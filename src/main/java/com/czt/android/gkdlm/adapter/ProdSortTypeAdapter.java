/*
 * Renders each ProdSortTypeResp category as a title over a nested three-column grid of its
 * ProdSortTypeChild entries, shown through ProdSortItemAdapter. Tapping a child opens
 * DynamicInfoCenterActivity and passes the child object under the "data" extra. The inner adapter
 * and grid manager are rebuilt on each bind and stored in fields, so those fields only hold the
 * last bound row's objects.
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
import com.czt.android.gkdlm.activity.DynamicInfoCenterActivity;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;

import java.util.ArrayList;
import java.util.List;

public class ProdSortTypeAdapter extends BaseAdapter<ProdSortTypeResp> {
    private GridLayoutManager gridLayoutManager;
    private ArrayList<String> list;

    public ProdSortTypeAdapter(int layoutResId, @Nullable List<ProdSortTypeResp> data) {
        super(layoutResId, data);
    }

    public ProdSortTypeAdapter(@Nullable List<ProdSortTypeResp> data) {
        super(R.layout.adapter_prod_sort_type, data);
    }

    private ProdSortItemAdapter mProdSortItemAdapter;

    public ProdSortTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdSortTypeResp item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.getName());
        mProdSortItemAdapter = new ProdSortItemAdapter(item.getChild());
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // The view id here is recyclerView with a capital V, which differs from the studio
        // adapter's id and must match this row's own layout.
        RecyclerView rl = helper.getView(R.id.recyclerView);
        rl.setAdapter(mProdSortItemAdapter);
        rl.setLayoutManager(gridLayoutManager);
        mProdSortItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position refers to the inner adapter's list, item.getChild(), so the cast to
                // ProdSortTypeChild holds.
                ProdSortTypeChild prodSortTypeChild = (ProdSortTypeChild) adapter.getData().get(position);
                Intent intent = new Intent(mContext, DynamicInfoCenterActivity.class);
                // The child is passed as an object extra under the key "data", so the receiving
                // activity must read it back with that same key.
                intent.putExtra("data", prodSortTypeChild);
                mContext.startActivity(intent);
            }
        });
    }
}
