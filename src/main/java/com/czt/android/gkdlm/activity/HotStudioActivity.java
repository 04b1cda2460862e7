/*
 * Lists popular studios in a paged RecyclerView. getData asks the presenter for pages of 10 using
 * mPageNum, and showListData either replaces the list on refresh or appends to it on load-more,
 * while showLoadMoreEnd and showLoadMoreComplete stop the adapter's loading footer. Taps inside a
 * row open one of the studio's first three works, open the studio's home page, or follow or
 * unfollow the studio. Follow results change that row's collected flag and follower count in place
 * and redraw only that row.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.HotStudioAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.presenter.HotStudioPresenter;
import com.czt.android.gkdlm.views.HotStudioMvpView;

import java.util.ArrayList;
import java.util.List;

public class HotStudioActivity extends BaseMvpActivity<HotStudioMvpView, HotStudioPresenter> implements HotStudioMvpView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private HotStudioAdapter hotStudioAdapter;
    /**
     * A list of loaded records kept alongside the adapter's own data; initData creates it, and
     * showListData clears or extends it in step with the adapter.
     */
    private List<StudioInfo> mDatas;
    /**
     * Page number starting at 1; it is increased before each load-more request, so the first
     * request fetches page 1 and the next fetches page 2.
     */
    private int mPageNum = 1;

    @Override
    public HotStudioPresenter initPresenter() {
        return new HotStudioPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_studio);
        initView();
        initData();
        initLisener();
    }

    private void initView() {
        setTitleBackgroundColor(Color.parseColor("#F8F8F8"));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseData.mContext);
        hotStudioAdapter = new HotStudioAdapter(mDatas);
        recyclerview.setAdapter(hotStudioAdapter);
        recyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "热门工作室";
    }


    private void initData() {
        mDatas = new ArrayList<>();
        getData(true);
    }


    private void initLisener() {
        // Fires when the list scrolls to its end; the page number is advanced before the request
        // so that the request asks for the next page.
        hotStudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum = mPageNum + 1;
                getData(false);
            }
        }, recyclerview);
        hotStudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        hotStudioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One Intent serves the three picture cases. Each copies the chosen work's guid
                // and its state mapped through string2int, and starts the activity only if the
                // studio has that many works; for example, a studio with 2 works ignores taps on
                // the third picture.
                Intent intent = new Intent();
                intent.setClass(baseData.mContext, WorkDetailNewActivity.class);
                switch (view.getId()) {
                    case R.id.iv_works_pic1:
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 0) {
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(0).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(0).getGuid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_works_pic2:
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 1) {
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(1).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(1).getGuid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_works_pic3:
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 2) {
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(2).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(2).getGuid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.btn:
                        // When the login check passes, the row's collected flag chooses between
                        // unfollow and follow; the row position goes along with the request, so
                        // the result callback can update that same row.
                        if (baseData.checkLogin(true)) {
                            if (hotStudioAdapter.getData().get(position).isCollected()) {
                                mPresenter.deleteFollow(position, hotStudioAdapter.getData().get(position).getId());
                            } else {
                                mPresenter.addFollow(position, hotStudioAdapter.getData().get(position).getId());
                            }
                        }
                        break;
                    case R.id.rl_header:
                        // Opens the studio page with the id that HomeStudioActivity reads from the
                        // "work_room_id" extra.
                        Intent intent2 = new Intent(baseData.mContext, HomeStudioActivity.class);
                        intent2.putExtra("work_room_id", hotStudioAdapter.getItem(position).getId());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    // Maps a product state name to the numeric work state passed to the detail screen
    private int string2int(String workState) {
        // Any unlisted name stays at 0; for example, "RESERVE" gives 2. A null workState makes the
        // string switch throw a NullPointerException.
        int reslt = 0;
        switch (workState) {
            case "PENDING_RESERVATION":
                reslt = 1;
                break;
            case "RESERVE":
                reslt = 2;
                break;
            case "INTERCEPTION":
                reslt = 3;
                break;
            case "SUPPLEMENT":
                reslt = 4;
                break;
            case "COMPLETE_SUPPLEMENT":
                reslt = 5;
                break;
            case "EXIT_GOODS":
                reslt = 6;
                break;
        }
        return reslt;
    }

    private void getData(boolean isRefresh) {
        // Always requests 10 records per page. isRefresh travels with the request and is what
        // chooses replace or append in showListData.
        mPresenter.findAllWorkRoom(mPageNum, 10, isRefresh);

    }

    @Override
    public void showListData(IPage<StudioInfo> page, boolean isRefresh) {
        // A null page is ignored. On refresh, mDatas is cleared and refilled while the adapter
        // gets the records through setNewData; on load-more, both append the same records.
        if (page != null) {
            if (isRefresh) {
                mDatas.clear();
                mDatas.addAll(page.getRecords());
                hotStudioAdapter.setNewData(page.getRecords());
            } else {
                mDatas.addAll(page.getRecords());
                hotStudioAdapter.addData(page.getRecords());
            }
        }
    }

    @Override
    public void showFailMsg(String msg) {
        baseData.showToast(msg);
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks loading as finished with no further pages, so scrolling to the end no longer
        // triggers onLoadMoreRequested.
        hotStudioAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        hotStudioAdapter.loadMoreComplete();
    }

    @Override
    public void showAddFollowData(int position, Boolean data) {
        baseData.showToast("关注成功");
        // Updates the row model in place rather than reloading the list: it marks the row
        // collected and raises its follower count by one (12 becomes 13), then redraws only that
        // row.
        hotStudioAdapter.getData().get(position).setCollected(true);
        int followNo = hotStudioAdapter.getData().get(position).getFollowNo();
        followNo = followNo + 1;
        hotStudioAdapter.getData().get(position).setFollowNo(followNo);
        hotStudioAdapter.notifyItemChanged(position);
    }

    @Override
    public void showDeleteFollowData(int position, Boolean data) {
        baseData.showToast("取消关注成功");
        hotStudioAdapter.getData().get(position).setCollected(false);
        // The follower count goes down by one but never below 0, so a row showing 0 stays at 0 and
        // a row showing 5 becomes 4.
        int followNo = hotStudioAdapter.getData().get(position).getFollowNo();
        int finalFollowNo = followNo;
        if (followNo > 0) {
            finalFollowNo = followNo - 1;
        }
        hotStudioAdapter.getData().get(position).setFollowNo(finalFollowNo);
        hotStudioAdapter.notifyItemChanged(position);
    }

}
