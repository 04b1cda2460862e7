/*
 * Shows works in a two-column grid, loaded ten per page through FindWorkListPresenter. initView
 * creates the adapter and an empty query. initData sets the sort fields and asks for page 1. Each
 * load-more event raises mPageNum and asks for the next page. Unlike a page check, the boolean
 * passed to appSearch comes back in showWorkList and decides whether to replace or append.
 * refreshData resets the page and sort fields.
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
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.adapter.FindWorkListAdapter;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.FindWorkListPresenter;
import com.czt.android.gkdlm.views.FindWorkListMvpView;

import java.util.List;

public class FindWorkListFragment extends BaseMvpFragment<FindWorkListMvpView, FindWorkListPresenter> implements FindWorkListMvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Filled only through showWorkList; it starts with no data.
     */
    private FindWorkListAdapter findWorkListAdapter;
    /**
     * One-based page number sent with each request; it is raised only by load-more and reset only
     * by refreshData.
     */
    private int mPageNum = 1;
    /**
     * Created in initView, so initData and refreshData rely on initView having run first.
     */
    private SearchWorksVo mSearchWorksVo;

    @Override
    public FindWorkListPresenter initPresenter() {
        return new FindWorkListPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();

        findWorkListAdapter = new FindWorkListAdapter(null);
        mSearchWorksVo = new SearchWorksVo();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext, 2);
        recyclerView.setAdapter(findWorkListAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void initData() {
        super.initData();
        // The sort values are set here rather than in initView, and refreshData sets them again
        // before its request.
        mSearchWorksVo.setSortType(2);
        mSearchWorksVo.setSort(4);
        // true asks for the result to replace the list, which suits the first page.
        mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        findWorkListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false makes showWorkList append, so page 2 is added below page 1.
                mPageNum ++;
                mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, false);
            }
        }, recyclerView);

        findWorkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // The clicked position indexes the adapter's data list; that item's guid goes to
                // the detail screen under the "guid" key.
                intent.putExtra("guid", findWorkListAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_find_work_list, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base view creation, because the @BindView field is read from the
        // returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showWorkList(List<WorksListInfo> list, boolean isRefresh) {
        // The flag originates from the appSearch call that produced this list: true replaces,
        // false appends.
        if (isRefresh){
            findWorkListAdapter.setNewData(list);
        }else {
            findWorkListAdapter.addData(list);
        }
    }

    @Override
    public void showLoadMoreComplete() {
        findWorkListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        findWorkListAdapter.loadMoreEnd();
    }

    /**
     * Resets the page to 1 and requests with the replace flag, so the current list is swapped for
     * the new first page.
     */
    public void refreshData() {
        this.mPageNum = 1;
        mSearchWorksVo.setSortType(2);
        mSearchWorksVo.setSort(4);
        mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, true);
    }
}
