/*
 * Binds each top-level category row by setting its title and filling a nested RecyclerView with a
 * three-column grid of that category's children. Tapping a child opens WorksListActivity with a
 * one-element string list holding that child's code under the extra "tpte_id_list". The adapter,
 * layout manager and list fields are overwritten on every bind or click, so they only ever hold
 * the objects from the latest row or tap.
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
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页作品分类下拉布局 的一级 和二级列表
 */
public class WorkSortTypeAdapter extends BaseAdapter<ProdSortTypeResp> {

    // 作品分类适配器
    private WorkSortItemAdapter mProdSortItemAdapter;
    /**
     * Replaced on each convert call, because a layout manager can be attached to only one
     * RecyclerView at a time and each row has its own nested list.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Rebuilt on each child click and holds exactly one code, the tapped child's.
     */
    private ArrayList<String> list;

    /**
     * 作品分类构造
     * @param datas       一级分类
     */
    public WorkSortTypeAdapter(@Nullable List<ProdSortTypeResp> datas) {
        super(R.layout.adapter_prod_sort_type, datas);
    }

    public WorkSortTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkSortTypeAdapter(int layoutResId, @Nullable List<ProdSortTypeResp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdSortTypeResp item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.getName());
        // 首页二级种类列表
        mProdSortItemAdapter = new WorkSortItemAdapter(item.getChild());

        // 二级列表每行3个
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // A fresh adapter and layout manager are set on every bind, so a recycled row view shows
        // the current item's children, not those of the row it last displayed.
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        mRecyclerView.setAdapter(mProdSortItemAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mProdSortItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                list = new ArrayList<>();
                list.clear();
                // The listener's adapter is the inner child adapter, so its data are
                // ProdSortTypeChild objects and position indexes into this row's child list.
                ProdSortTypeChild proditem = (ProdSortTypeChild) adapter.getData().get(position);
                list.add(proditem.getCode());

                Intent intent = new Intent(mContext, WorksListActivity.class);
                // The key string must match the one WorksListActivity reads; the code travels as
                // an ArrayList even though it holds a single entry.
                intent.putStringArrayListExtra("tpte_id_list",list);

                mContext.startActivity(intent);
            }
        });
    }
}
