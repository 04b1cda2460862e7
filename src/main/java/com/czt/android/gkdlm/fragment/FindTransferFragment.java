/*
 * Shows transfer orders in a two-column grid, loaded ten per page through FindTransferPresenter.
 * initView builds the default query and an empty adapter. initData asks for page 1. Each load-more
 * event raises mPageNum and asks for the next page. The presenter answers through showData,
 * showLoadMoreComplete and showLoadMoreEnd, and showData reads mPageNum to choose between
 * replacing the list and appending to it. refreshData resets the page and the query. It and
 * initData both depend on initView having created the query object.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.adapter.FindTransferListAdapter;
import com.czt.android.gkdlm.bean.SearchTransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.presenter.FindTransferPresenter;
import com.czt.android.gkdlm.views.FindTransferMvpView;

import java.util.List;

public class FindTransferFragment extends BaseMvpFragment<FindTransferMvpView,FindTransferPresenter> implements FindTransferMvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private FindTransferListAdapter findTransferListAdapter;
    /**
     * One-based page counter shared by the request calls and showData; a value of 1 means the next
     * result replaces the list.
     */
    private int mPageNum = 1;
    private SearchTransferOrderVo searchTransferOrderVo;

    @Override
    public FindTransferPresenter initPresenter() {
        return new FindTransferPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();

        // These default query values are written again by refreshData, so the two places must be
        // changed together.
        searchTransferOrderVo = new SearchTransferOrderVo();
        searchTransferOrderVo.setSort(3);
        searchTransferOrderVo.setSortType(2);
        searchTransferOrderVo.setKnife(false);
        searchTransferOrderVo.setParam("");

        // The adapter starts with no data; showData fills it.
        findTransferListAdapter = new FindTransferListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(findTransferListAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the first page with a page size of 10.
        mPresenter.searchTransferOrderAgg(mPageNum, 10, searchTransferOrderVo);
    }

    @Override
    protected void initListener() {
        super.initListener();

        findTransferListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, so if page 1 is shown, reaching the
                // end of the list asks for page 2, and showData then appends it because mPageNum
                // is no longer 1.
                mPageNum++;
                mPresenter.searchTransferOrderAgg(mPageNum, 10, searchTransferOrderVo);
            }
        }, recyclerView);

        findTransferListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, TranferWorkActivity.class);
                // The clicked position indexes the adapter's current data list; its works guid is
                // passed to the next screen under the "work_id" key.
                intent.putExtra("work_id",
                        findTransferListAdapter.getData().get(position).getWorksGuid());
                startActivity(intent);
            }
        });

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_find_transfer, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class creates the view, because the @BindView field is
        // read from the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown releases the recyclerView reference held by this
        // fragment.
        unbinder.unbind();
    }

    @Override
    public void showLoadMoreComplete() {
        findTransferListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        findTransferListAdapter.loadMoreEnd();
    }

    @Override
    public void showData(List<TransferOrderAgg> transferOrderAggs) {
        // Page 1 (the first load or a refresh) replaces the list; any later page is appended.
        if (this.mPageNum == 1){
            findTransferListAdapter.setNewData(transferOrderAggs);
        }else {
            findTransferListAdapter.addData(transferOrderAggs);
        }
    }

    /**
     * Resets to page 1 and to the default query, so the result that comes back replaces the
     * current list.
     */
    public void refreshData() {
        this.mPageNum = 1;
        searchTransferOrderVo.setSort(3);
        searchTransferOrderVo.setSortType(2);
        searchTransferOrderVo.setKnife(false);
        searchTransferOrderVo.setParam("");
        mPresenter.searchTransferOrderAgg(mPageNum, 10, searchTransferOrderVo);
    }
}
