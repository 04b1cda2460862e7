/*
 * Shows a two-column grid of hot products for one list code passed in the fragment arguments,
 * loading ten items per page through the presenter. The adapter created in initView is what
 * initListener attaches item-click and load-more handlers to. Each request carries an isRefresh
 * flag back to showProdListData, which either replaces the list or appends to it. The presenter
 * then reports through showLoadMoreEnd or showLoadMoreComplete to settle the adapter's load-more
 * footer.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.adapter.FindHotProdAdapter;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.presenter.FindHotProdPresenter;
import com.czt.android.gkdlm.views.FindHotProdMvpView;

import java.util.List;

/**
 * 发现热销款Fragment
 */
public class FindHotProdFragment extends BaseMvpFragment<FindHotProdMvpView,FindHotProdPresenter> implements FindHotProdMvpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private View mView;

    private FindHotProdAdapter findHotProdAdapter;
    /**
     * List code read from the arguments and sent unchanged with every page request.
     */
    private String state;
    /**
     * Page number of the next request; starts at 1 and rises by one on each load-more, so the
     * first scroll-triggered request asks for page 2.
     */
    private int mPageNum = 1;

    @Override
    public FindHotProdPresenter initPresenter() {
        return new FindHotProdPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // Created with null data, which BaseQuickAdapter treats as an empty list until the first
        // page arrives.
        findHotProdAdapter = new FindHotProdAdapter(null);
        GridLayoutManager manager =  new GridLayoutManager(baseData.mContext,2);
        recyclerview.setAdapter(findHotProdAdapter);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The creator of this fragment must supply arguments holding this key; the value becomes
        // the list code for all requests.
        state = getArguments().getString("hot_prod_list_code");
        getData(true);
    }

    private void getData(boolean isRefresh){
        // Page size is fixed at 10; isRefresh is passed through so the result callback knows
        // whether to replace or append.
        mPresenter.findHotList(state,mPageNum,10,isRefresh);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findHotProdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                // Items are HotProdInfo; the tapped item's guid is handed to the detail screen as
                // the "prodid" extra.
                intent.putExtra("prodid", ((HotProdInfo)adapter.getData().get(position)).getGuid());
                startActivity(intent);
            }
        });
        findHotProdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the call asks for the page after the last one
                // loaded.
                mPageNum++;
                getData(false);
            }
        }, recyclerview);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fragment_find_hot_prod,null);
        return mView;
    }

    @Override
    public void showListData(List<HotProdInfo> data) {
        if(data != null) {
            findHotProdAdapter.setNewData(data);
        }
    }

    @Override
    public void showProdListData(List<HotProdInfo> data, boolean isRefresh) {
        if(data != null) {
            if (isRefresh){
                findHotProdAdapter.setNewData(data);
            }else{
                findHotProdAdapter.addData(data);
            }
        }
    }

    @Override
    public void showProdDataFail() {

    }

    @Override
    public void showLoadMoreEnd() {
        // Passing true tells the adapter to hide its "no more data" footer rather than show it
        // once loading has ended.
        findHotProdAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreComplete() {
        findHotProdAdapter.loadMoreComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
