/*
 * Lists works filtered by one state from the launching intent and pages through them ten at a
 * time. initData builds the filter once and requests page 1 as a refresh. Load-more requests ask
 * for the next page and append it. showLoadMoreComplete and showLoadMoreEnd drive the adapter's
 * paging footer. Tapping a work opens WorkDetailNewActivity with its guid.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.VisitDailyItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.VisitDailyPresenter;
import com.czt.android.gkdlm.views.VisitDailyMvpView;

import java.util.List;

/**
 * 每日拜访：按 "work_search_state" 列出作品，标题取 "title"
 */
public class VisitDailyActivity extends BaseMvpActivity<VisitDailyMvpView, VisitDailyPresenter> implements VisitDailyMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VisitDailyItemAdapter mAdapter;
    private SearchWorksVo mSearchWorksVo;
    /**
     * Page counter, starting at 1 and incremented before each load-more request. The filter never
     * changes, so the counter is never reset.
     */
    private int mPageNum = 1;

    @Override
    public VisitDailyPresenter initPresenter() {
        return new VisitDailyPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_daily);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mAdapter = new VisitDailyItemAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mSearchWorksVo = new SearchWorksVo();
        // A missing extra gives state 0, which is sent as it is.
        mSearchWorksVo.setState(getIntent().getIntExtra("work_search_state", 0));
        // true is the refresh flag, so showProdList replaces the rows with the first page.
        mPresenter.appGetWorksList(mPageNum, 10, mSearchWorksVo, true);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 1, the first load-more request asks for page 2 of the same filter.
                mPageNum++;
                mPresenter.appGetWorksList(mPageNum, 10, mSearchWorksVo, false);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // The row's guid is passed as "guid", the extra WorkDetailNewActivity reads as its
                // work id.
                intent.putExtra("guid", mAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProdList(List<WorksListInfo> prodListInfoList, boolean isRefresh) {
        // A refresh swaps the whole list; a later page is appended below the current rows.
        if (isRefresh) {
            mAdapter.setNewData(prodListInfoList);
        } else {
            mAdapter.addData(prodListInfoList);
        }
    }

    @Override
    public void showLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }
}
