/*
 * Shows a two-column grid of transfer orders that match a search string, loaded 10 at a time
 * through WorkTransferListPresenter. initView builds a SearchTransferOrderVo with sort 1, sort
 * type 2 and the knife flag off; initData sets its param from the arguments and requests page 1.
 * Sort and filter taps rewrite that query, reset the page and reload. Load-more asks for the next
 * page, and showData uses the current page number to choose between replacing and appending rows.
 * Tapping a row opens TranferWorkActivity for that row's works guid.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.adapter.FindTransferListAdapter;
import com.czt.android.gkdlm.bean.SearchTransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.presenter.WorkTransferListPresenter;
import com.czt.android.gkdlm.views.WorkTransferListMvpView;

import java.util.List;

public class WorkTransferListFragment extends BaseMvpFragment<WorkTransferListMvpView,WorkTransferListPresenter> implements WorkTransferListMvpView {
    /**
     * Starts with no data; rows arrive through showData.
     */
    private FindTransferListAdapter findTransferListAdapter;
    Unbinder unbinder;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zidao)
    TextView tvZidao;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request. showData also reads it to choose between replacing and appending, so
     * it must be reset to 1 before every fresh search.
     */
    private int mPageNum=1;
    @Override
    public WorkTransferListPresenter initPresenter() {
        return new WorkTransferListPresenter();
    }

    private String mSearchStr;
    /**
     * Query sent with every request; created in initView and changed in place by the click
     * handlers.
     */
    private SearchTransferOrderVo searchTransferOrderVo;
    @Override
    protected void initView(View view) {
        hideToolBar();

        // initData calls setParam on this object, so it has to exist before initData runs.
        searchTransferOrderVo = new SearchTransferOrderVo();
        searchTransferOrderVo.setSort(1);
        searchTransferOrderVo.setSortType(2);
        // The knife filter starts off; tv_zidao toggles it.
        searchTransferOrderVo.setKnife(false);

        findTransferListAdapter = new FindTransferListAdapter(null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(m.mContext, 2);


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(findTransferListAdapter);




    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_transfer_list, null);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing "search_str" falls back to an empty string, which is still passed on as the
        // param.
        mSearchStr = getArguments().getString("search_str", "");
        searchTransferOrderVo.setParam(mSearchStr);

        // Requests page 1 of size 10; showData replaces the grid because mPageNum is 1.
        mPresenter.searchTransferOrderAgg(mPageNum, 10,searchTransferOrderVo);

    }

    @Override
    protected void initListener() {
        super.initListener();

        findTransferListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, for example from 1 to 2, so showData sees
                // 2 and appends.
                mPageNum++;
                mPresenter.searchTransferOrderAgg(mPageNum,10,searchTransferOrderVo);
            }
        },recyclerView);

        findTransferListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(m.mContext, TranferWorkActivity.class);
                // Only the tapped row's works guid is passed on, under "work_id".
                intent.putExtra("work_id", findTransferListAdapter.getData().get(position).getWorksGuid());
                startActivity(intent);

            }
        });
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
    public void showData(List<TransferOrderAgg> list) {
        // Page 1 means a new search, so the list replaces the rows; any later page is appended.
        if(mPageNum==1){
            findTransferListAdapter.setNewData(list);
        }else {
            findTransferListAdapter.addData(list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and onViewClicked; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick({R.id.tv_zonghe, R.id.tv_price, R.id.tv_time, R.id.tv_zidao})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Every tap reloads, even when this option is already active.
            case R.id.tv_zonghe:
                tvZonghe.setTextColor(Color.parseColor("#277DFA"));
                tvPrice.setTextColor(Color.parseColor("#9FA1A8"));
                tvTime.setTextColor(Color.parseColor("#9FA1A8"));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_normal), null);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_nor), null);
                // Goes back to sort 1 with sort type 2, the same defaults set in initView.
                searchTransferOrderVo.setSort(1);
                searchTransferOrderVo.setSortType(2);

                mPageNum=1;
                mPresenter.searchTransferOrderAgg(mPageNum,10,searchTransferOrderVo);
                break;
            case R.id.tv_price:
                tvPrice.setTextColor(Color.parseColor("#277DFA"));
                tvZonghe.setTextColor(Color.parseColor("#9FA1A8"));
                tvTime.setTextColor(Color.parseColor("#9FA1A8"));

                // Each price tap flips the direction from the current sort type: 1 becomes 2 with
                // the xia arrow, and anything else becomes 1 with the shang arrow. Coming from
                // tv_zonghe or tv_time, where the sort type is 2, the first price tap therefore
                // selects 1.
                if(searchTransferOrderVo.getSortType()==1){
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_xia), null);
                    searchTransferOrderVo.setSortType(2);
                }else {
                    searchTransferOrderVo.setSortType(1);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_shang), null);
                }

                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_nor), null);

                searchTransferOrderVo.setSort(2);

                mPageNum=1;
                mPresenter.searchTransferOrderAgg(mPageNum,10,searchTransferOrderVo);
                break;
            case R.id.tv_time:
                tvTime.setTextColor(Color.parseColor("#277DFA"));
                tvPrice.setTextColor(Color.parseColor("#9FA1A8"));
                tvZonghe.setTextColor(Color.parseColor("#9FA1A8"));

                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_normal), null);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_sel), null);

                // Sort 3 with sort type 2; the time icon switches to its sel drawable.
                searchTransferOrderVo.setSort(3);
                searchTransferOrderVo.setSortType(2);

                mPageNum=1;
                mPresenter.searchTransferOrderAgg(mPageNum,10,searchTransferOrderVo);
                break;
            case R.id.tv_zidao:
                // Flips the knife flag independently of the sort, and the highlight color follows
                // the new value.
                if(searchTransferOrderVo.isKnife()){
                    tvZidao.setTextColor(Color.parseColor("#9FA1A8"));
                    searchTransferOrderVo.setKnife(false);
                }else {
                    tvZidao.setTextColor(Color.parseColor("#277DFA"));
                    searchTransferOrderVo.setKnife(true);
                }

                // Each branch resets to page 1 before requesting, so showData replaces the rows
                // rather than appending.
                mPageNum=1;
                mPresenter.searchTransferOrderAgg(mPageNum,10,searchTransferOrderVo);
                break;
        }
    }
}
