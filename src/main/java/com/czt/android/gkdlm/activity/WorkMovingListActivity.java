/*
 * Shows the dynamics linked to one work as a paged list, and lets operators or the work's own
 * studio open the publish page. onCreate binds the views and then runs initView, initData and
 * initListener in that order: the query built in initData needs mWorkId from initView, and the
 * paging listener reuses that query. The presenter answers through showData, showLoadMoreEnd and
 * showLoadMoreComplete, where a refresh replaces the rows and later pages are appended.
 * mMovingQueryBean is the shared paging state: its lastId is null for the first page and is then
 * set to the id of the last loaded row.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.WorkMovingListPresenter;
import com.czt.android.gkdlm.views.WorkMovingListMvpView;

import java.util.List;

/**
 * 作品的全部动态。"work_id" 为作品，"studio_id" 为其工作室，"work_detail_info" 带给发布页。
 */
public class WorkMovingListActivity extends BaseMvpActivity<WorkMovingListMvpView, WorkMovingListPresenter> implements WorkMovingListMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_publish_moving)
    LinearLayout llPublishMoving;
    /**
     * Each row wraps a DynamicVo in MultiWrapper; its data list is read for the paging cursor, for
     * item clicks and for like toggles.
     */
    private MovingAdapter movingAdapter;
    /**
     * Built once in initData and reused for every page; only lastId changes after that.
     */
    private MovingQueryBean mMovingQueryBean;
    /**
     * Stays 0 when the "work_id" extra is absent.
     */
    private int mWorkId;
    private int mStudioId;
    /**
     * Passed unchanged to the publish page; getSerializableExtra gives null when the extra is
     * absent.
     */
    private WorkDetailResponse mWorkDetailResponse;

    @Override
    public WorkMovingListPresenter initPresenter() {
        return new WorkMovingListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_moving_list);
        // Must run before initView, because it assigns recyclerView and llPublishMoving, which
        // initView uses.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mWorkId = getIntent().getIntExtra("work_id", 0);
        mStudioId = getIntent().getIntExtra("studio_id", 0);
        mWorkDetailResponse = (WorkDetailResponse) getIntent().getSerializableExtra("work_detail_info");
        // Starts with no rows; rows arrive only through showData.
        movingAdapter = new MovingAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
        recyclerView.setAdapter(movingAdapter);
        // Shown whenever the adapter holds no rows, including before the first page arrives.
        movingAdapter.setEmptyView(R.layout.empty_moving_item_list, recyclerView);
        // 本工作室或运营可以给作品发动态
        llPublishMoving.setVisibility(View.GONE);
        // The button stays hidden unless checkLogin passes; then an operator sees it for any work,
        // and a studio user only when the user's studio id equals mStudioId.
        if (baseData.checkLogin(false)) {
            if ("OPERATOR".equals(BaseData.getUserInfo().getUserType())
                    || ("STUDIO".equals(BaseData.getUserInfo().getUserType()) && BaseData.getUserInfo().getStudioId() == mStudioId)) {
                llPublishMoving.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("WORKS");
        mMovingQueryBean.setObjectGuid(mWorkId);
        // A null lastId requests the first page.
        mMovingQueryBean.setLastId(null);
        // Passing true makes showData replace the list rather than append to it.
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
    }

    private void initListener() {
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 以最后一条的 id 作为下一页的起点
                mMovingQueryBean.setLastId(movingAdapter.getData().get(movingAdapter.getData().size() - 1).data.getId());
                // Passing false makes showData append this page through addData.
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerView);

        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, MovingDetailActivity.class);
                // The detail page receives only the dynamic id, under the "DYNAMIC_ID" key.
                intent.putExtra("DYNAMIC_ID", movingAdapter.getData().get(position).data.getId());
                startActivity(intent);
            }
        });

        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like icon is handled; other child views do nothing here.
                if (view.getId() == R.id.iv_dz) {
                    // If checkLogin(true) fails, no request is sent and the row is left unchanged.
                    if (!baseData.checkLogin(true)) {
                        return;
                    }
                    DynamicVo dynamicVo = movingAdapter.getData().get(position).data;
                    if (dynamicVo.isLiked()) {
                        // The request goes out and the row is changed at once, without waiting for
                        // a reply; -1 is sent when cancelling and 1 when liking.
                        mPresenter.complimentOrCancelDynamic(-1, dynamicVo.getId(), 1);
                        dynamicVo.setLiked(false);
                        int newLikeCount = dynamicVo.getLikeCount();
                        // The count never drops below 0: a count of 5 becomes 4, but 0 stays 0.
                        if (newLikeCount != 0) {
                            newLikeCount--;
                        }
                        dynamicVo.setLikeCount(newLikeCount);
                    } else {
                        mPresenter.complimentOrCancelDynamic(1, dynamicVo.getId(), 1);
                        dynamicVo.setLiked(true);
                        dynamicVo.setLikeCount(dynamicVo.getLikeCount() + 1);
                    }
                    // Redraws only this row so that the new liked state and count show.
                    movingAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @OnClick(R.id.ll_publish_moving)
    public void onViewClicked() {
        // The publish page opens only in onGranted; if the storage group is refused, a toast is
        // shown instead.
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Intent intent = new Intent(baseData.mContext, PublishMovingActivity.class);
                // The same type and id as the list query, so the new dynamic is tied to this work.
                intent.putExtra("publish_moving_type", "WORKS");
                intent.putExtra("publish_moving_id", mWorkId);
                intent.putExtra("work_detail_info", mWorkDetailResponse);
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
            }
        }).request();
    }

    @Override
    public void showData(List<MultiWrapper<DynamicVo>> dynamicVoList, boolean isRefresh) {
        // True only for the first load from initData.
        if (isRefresh) {
            movingAdapter.setNewData(dynamicVoList);
        } else {
            movingAdapter.addData(dynamicVoList);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter that no more pages exist, which stops further load-more callbacks.
        movingAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more so that the next scroll to the bottom can ask for another
        // page.
        movingAdapter.loadMoreComplete();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "全部动态";
    }
}
