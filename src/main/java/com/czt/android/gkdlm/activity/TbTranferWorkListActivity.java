/*
 * Lists works for the transfer flow, using a filter built once from the launching intent, and
 * pages through the results ten at a time. The first request replaces the list. Each load-more
 * request asks for the next page and appends it. showLoadMoreComplete and showLoadMoreEnd drive
 * the adapter's paging footer. Tapping a work opens TbTranferChoseVerActivity with the work's guid
 * as "work_id".
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TbTranferWorkListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.TbTranferWorkListPresenter;
import com.czt.android.gkdlm.views.TbTranferWorkListMvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝转单选作品：按搜索词 "search_str"，或按工作室 "studio_id" 与分类 "category_code" 列出作品，
 * 选中后去选版本
 */
public class TbTranferWorkListActivity extends BaseMvpActivity<TbTranferWorkListMvpView, TbTranferWorkListPresenter> implements TbTranferWorkListMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TbTranferWorkListAdapter mAdapter;
    private SearchWorksVo mSearchWorksVo;
    /**
     * Page counter, starting at 1. It is incremented before each load-more request and is never
     * reset, because the filter does not change after initData.
     */
    private int mPageNum = 1;

    @Override
    public TbTranferWorkListPresenter initPresenter() {
        return new TbTranferWorkListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_tranfer_work_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mAdapter = new TbTranferWorkListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mSearchWorksVo = new SearchWorksVo();
        // The value is null when the extra is absent, and it is set on the filter as it is.
        mSearchWorksVo.setParam(getIntent().getStringExtra("search_str"));
        int studioId = getIntent().getIntExtra("studio_id", 0);
        // 0 is the default for a missing extra and means no studio filter; otherwise the filter
        // holds that single id.
        if (studioId != 0) {
            List<Integer> shopIds = new ArrayList<>();
            shopIds.add(studioId);
            mSearchWorksVo.setShopIds(shopIds);
        }
        String categoryCode = getIntent().getStringExtra("category_code");
        // A null or empty category leaves the category filter unset.
        if (!TextUtils.isEmpty(categoryCode)) {
            ArrayList<String> codes = new ArrayList<>();
            codes.add(categoryCode);
            mSearchWorksVo.setCategoryCodes(codes);
        }
        // true is the refresh flag; the isRefresh branch of showProdList replaces the adapter
        // data.
        mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, true);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request, so the first scroll to the end asks for
                // page 2 with the same filter and page size 10.
                mPageNum++;
                mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, false);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, TbTranferChoseVerActivity.class);
                intent.putExtra("work_id", mAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProdList(List<WorksListInfo> prodList, boolean isRefresh) {
        // A refresh swaps the whole list; otherwise the page is added after the current rows.
        if (isRefresh) {
            mAdapter.setNewData(prodList);
        } else {
            mAdapter.addData(prodList);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "选择作品";
    }
}
