/*
 * Shows a paged list of works for one time value, which serves as both start and end, optionally
 * narrowed by a category code. initView reads the "time" argument and creates an empty adapter.
 * initListener wires item taps, load-more and the favorite toggle, then requests the first page
 * through initData. The presenter answers through showData, showLoadMoreComplete and
 * showLoadMoreEnd, and the refresh flag decides whether a page replaces the list or extends it.
 * setCode, setmTime and setTimeSec restart paging at page 1 with new filters.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.czt.android.gkdlm.adapter.InfoCalendarListAdapter;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.bean.WorksSearchVo;
import com.czt.android.gkdlm.presenter.InfoCalendarListPresenter;
import com.czt.android.gkdlm.views.InfoCalendarListMvpView;

import java.util.List;

public class InfoCalendarListFragment extends BaseMvpFragment<InfoCalendarListMvpView, InfoCalendarListPresenter>
        implements InfoCalendarListMvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InfoCalendarListAdapter mAdapter;
    /**
     * One filter object reused by every request. A category set by setCode survives load-more and
     * is cleared only by setmTime and setTimeSec.
     */
    private WorksSearchVo worksSearchVo;
    /**
     * Page of the most recent request. Load-more adds one, and every filter change resets it to 1.
     */
    private Integer mPageNum = 1;
    Unbinder unbinder;
    /**
     * Per instance, so each list keeps its own time value. Setting it on one list changes only
     * what that list requests on its next load.
     */
    private String mTime;

    @Override
    public InfoCalendarListPresenter initPresenter() {
        return new InfoCalendarListPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        worksSearchVo = new WorksSearchVo();
        // Needs the fragment to have been given arguments. The bundle value replaces any time that
        // setmTime stored earlier.
        mTime = getArguments().getString("time");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        // Starts with no rows; showData fills it.
        mAdapter = new InfoCalendarListAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        worksSearchVo.setStartTime(mTime);
        worksSearchVo.setEndTime(mTime);
        // The page size is 10 in every request, and true asks for the result to replace the list.
        mPresenter.worksListOrderByBookTimeDesc(mPageNum, 10, worksSearchVo, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // The state string is turned into the number the detail screen receives; for
                // example "RESERVE" gives 2, and an unlisted state gives 0.
                intent.putExtra("work_state", InfoCalendarListFragment.this.string2int(mAdapter.getData().get(position).getProdState()));
                intent.putExtra("guid", mAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 this requests page 2 with isRefresh false, so the new rows
                // are appended.
                mPageNum = mPageNum + 1;
                // mTime is written again before each load-more, so a time changed by setmTime or
                // setTimeSec carries over.
                worksSearchVo.setEndTime(mTime);
                worksSearchVo.setStartTime(mTime);
                mPresenter.worksListOrderByBookTimeDesc(mPageNum, 10, worksSearchVo, false);
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_dz:
                        // If checkLogin(true) returns false, the handler ends and the item is left
                        // unchanged.
                        if (!baseData.checkLogin(true)) {
                            return;
                        }
                        // The row is changed locally before the presenter call so the count
                        // updates at once. For example, unfavoriting moves 5 to 4, but a count of
                        // 0 stays 0.
                        if (mAdapter.getData().get(position).isFavorited()) {
                            mAdapter.getData().get(position).setFavorited(false);
                            int collectNum = mAdapter.getData().get(position).getCollectNum();
                            if (collectNum != 0) {
                                collectNum = collectNum - 1;
                            }
                            mAdapter.getData().get(position).setCollectNum(collectNum);
                            mPresenter.deleteFavorite(mAdapter.getData().get(position).getGuid());
                        } else {
                            mAdapter.getData().get(position).setFavorited(true);
                            int collectNum = mAdapter.getData().get(position).getCollectNum();
                            collectNum = collectNum + 1;
                            mAdapter.getData().get(position).setCollectNum(collectNum);
                            mPresenter.addFavorite(mAdapter.getData().get(position).getGuid());
                        }
                        // Redraws only the tapped row with its new flag and count.
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        // Requests the first page once the listeners are in place.
        initData();
    }

    /**
     * Keeps the current time, adds a category and replaces the list from page 1. It needs
     * worksSearchVo, which initView creates.
     */
    public void setCode(String code) {
        mPageNum = 1;
        worksSearchVo.setCategoryCode(code);
        mPresenter.worksListOrderByBookTimeDesc(mPageNum, 10, worksSearchVo, true);
    }

    /**
     * Before initView runs, only the time is stored, and initView then overwrites it with
     * the argument value.
     */
    public void setmTime(String mTime) {
        mPageNum = 1;
        this.mTime = mTime;
        if (worksSearchVo != null) {
            // Unlike setCode, this drops any category before reloading.
            worksSearchVo.setCategoryCode(null);
            worksSearchVo.setStartTime(mTime);
            worksSearchVo.setEndTime(mTime);
            mPresenter.worksListOrderByBookTimeDesc(mPageNum, 10, worksSearchVo, true);
        }
    }

    /**
     * Like setmTime, this updates mTime so load-more keeps the same time. Needs initView to have
     * run first.
     */
    public void setTimeSec(String time) {
        mPageNum = 1;
        mTime = time;
        worksSearchVo.setCategoryCode(null);
        worksSearchVo.setStartTime(time);
        worksSearchVo.setEndTime(time);
        mPresenter.worksListOrderByBookTimeDesc(mPageNum, 10, worksSearchVo, true);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_info_calendar_list, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recyclerView; onDestroyView releases the unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLoadMoreComplete() {
        // Lets the adapter fire load-more again when the end is reached.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the list as finished, so scrolling to the end no longer asks for another page.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showData(List<WorkDetailResponse> list, boolean isRefresh) {
        // Refresh comes from a first load or a filter change and replaces the rows; load-more
        // pages are appended.
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Maps the six listed state names to 1 through 6 in the order shown; any other name returns 0.
     */
    private int string2int(String dd) {
        int num = 0;
        switch (dd) {
            case "PENDING_RESERVATION":
                num = 1;
                break;
            case "RESERVE":
                num = 2;
                break;
            case "INTERCEPTION":
                num = 3;
                break;
            case "SUPPLEMENT":
                num = 4;
                break;
            case "COMPLETE_SUPPLEMENT":
                num = 5;
                break;
            case "EXIT_GOODS":
                num = 6;
                break;
        }
        return num;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and clears the bound view field; calling it a second time would throw.
        unbinder.unbind();
    }
}
