/*
 * Shows the discussion entries for one work as a paged list and lets the user delete entries or
 * replies, toggle likes and open an entry's detail screen. initView builds the adapter and the
 * shared query object, and initData fills in that object and asks the presenter for page 1. The
 * presenter answers through showDiscussEvaluateList, showLoadMoreComplete and showLoadMoreEnd.
 * mPageNum and mDiscussEvaluateSearchVo are shared by the load-more listener, the event handler
 * and the list callback, so a page request and the way its result is merged must use the same page
 * number. EventBus messages can reload the list, drop the last opened entry or add a reply to it.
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
import com.czt.android.gkdlm.activity.DiscussDetailActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.adapter.WorkDetailDiscussItemAdapter;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.WorkDetailDiscussPresenter;
import com.czt.android.gkdlm.views.WorkDetailDiscussMvpView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkDetailDiscussFragment extends BaseMvpFragment<WorkDetailDiscussMvpView, WorkDetailDiscussPresenter> implements WorkDetailDiscussMvpView {


    /**
     * Set in onCreateView and released in onDestroyView, so it is only valid while the fragment
     * has a view.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One-based page counter. A value of 1 makes showDiscussEvaluateList replace the list, and any
     * larger value makes it append.
     */
    private int mPageNum = 1;
    private WorkDetailDiscussItemAdapter workDetailDiscussItemAdapter;
    /**
     * Read from the "work_id" argument, with 0 when that argument is absent.
     */
    private Integer mWorkId;
    /**
     * One query object is reused for every request, and only its page number changes after
     * initData, so every page keeps the same work id and filters.
     */
    private DiscussEvaluateSearchVo mDiscussEvaluateSearchVo;
    /**
     * A row click or the tv_show_allpl link sets this. Events 20012 and 10010 act on this position, so it must still
     * point at the same row when they arrive.
     */
    private int mClickPos;
    /**
     * When true, every click handler in initListener returns before acting, so a seller sees the
     * list read-only.
     */
    private boolean isSeller=false;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_detail_discuss, null);
    }

    @Override
    public WorkDetailDiscussPresenter initPresenter() {
        return new WorkDetailDiscussPresenter();
    }

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        // getArguments() must return a Bundle here, otherwise this call fails; "is_seller"
        // defaults to false.
        isSeller = getArguments().getBoolean("is_seller",false);
        mDiscussEvaluateSearchVo=new DiscussEvaluateSearchVo();
        // The adapter starts with no data, so the empty view shows until the first page arrives.
        workDetailDiscussItemAdapter = new WorkDetailDiscussItemAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(workDetailDiscussItemAdapter);
        workDetailDiscussItemAdapter.setEmptyView(R.layout.empty_work_detail_dicuss, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mWorkId = getArguments().getInt("work_id", 0);
        // The id is sent as text, for example 42 becomes "42", and a missing argument becomes "0".
        mDiscussEvaluateSearchVo.setGuid(mWorkId+"");
        mDiscussEvaluateSearchVo.setBusinessTypeEnum(2);
        // Each request asks for pages of 10 entries. The type and business-type values stay fixed
        // for all later pages.
        mDiscussEvaluateSearchVo.setPageSize(10);
        mDiscussEvaluateSearchVo.setType(1);
        mDiscussEvaluateSearchVo.setPageNum(mPageNum);
        // Needs mDiscussEvaluateSearchVo from initView, so initView must run before this method.
        mPresenter.getDiscussEvaluateList(mDiscussEvaluateSearchVo);
    }

    @Override
    protected void initListener() {
        super.initListener();
        workDetailDiscussItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request, for example from 1 to 2. That
                // makes showDiscussEvaluateList append the result instead of replacing the list.
                mPageNum++;
                mDiscussEvaluateSearchVo.setPageNum(mPageNum);
                mPresenter.getDiscussEvaluateList(mDiscussEvaluateSearchVo);
            }
        });
        workDetailDiscussItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_detele_pl:
                        if(isSeller){
                            return;
                        }
                        // The delete request goes out and the row is removed locally at once,
                        // without waiting for the result. notifyItemRemoved updates only that row.
                        mPresenter.deleteEvaluate(workDetailDiscussItemAdapter.getData().get(position).getId());
                        workDetailDiscussItemAdapter.getData().remove(position);
                        workDetailDiscussItemAdapter.notifyItemRemoved(position);
                        break;
                    case R.id.iv_detele_pl1:
                        if(isSeller){
                            return;
                        }
                        // iv_detele_pl1 targets the first reply (index 0) and iv_detele_pl2 the
                        // second (index 1). Removing index 0 moves a second reply down to index 0,
                        // and notifyItemChanged redraws the whole row.
                        mPresenter.deleteEvaluate(workDetailDiscussItemAdapter.getData().get(position).getChild().get(0).getId());
                        workDetailDiscussItemAdapter.getData().get(position).getChild().remove(0);
                        workDetailDiscussItemAdapter.notifyItemChanged(position);
                        break;
                    case R.id.iv_detele_pl2:
                        if(isSeller){
                            return;
                        }
                        mPresenter.deleteEvaluate(workDetailDiscussItemAdapter.getData().get(position).getChild().get(1).getId());
                        workDetailDiscussItemAdapter.getData().get(position).getChild().remove(1);
                        workDetailDiscussItemAdapter.notifyItemChanged(position);
                        break;
                    case R.id.iv_dz:
                        if(isSeller){
                            return;
                        }
                        // Liking needs a logged-in user, so the click is ignored when checkLogin
                        // fails.
                        if (!baseData.checkLogin(true)) {
                            return;
                        }
                        if (workDetailDiscussItemAdapter.getData().get(position).isIsLike()) {
                            // The count and flag change locally before the presenter call, so the
                            // row updates at once. Unliking never goes below zero: 5 becomes 4 and
                            // 0 stays 0.
                            int likeCount = workDetailDiscussItemAdapter.getData().get(position).getLikeCount();
                            if (likeCount > 0) {
                                likeCount--;
                            }
                            workDetailDiscussItemAdapter.getData().get(position).setLikeCount(likeCount);
                            workDetailDiscussItemAdapter.getData().get(position).setIsLike(false);
                            workDetailDiscussItemAdapter.notifyItemChanged(position);
                            mPresenter.removeLike(workDetailDiscussItemAdapter.getData().get(position).getId());
                        } else {
                            int likeCount = workDetailDiscussItemAdapter.getData().get(position).getLikeCount();
                            likeCount++;
                            workDetailDiscussItemAdapter.getData().get(position).setLikeCount(likeCount);
                            workDetailDiscussItemAdapter.getData().get(position).setIsLike(true);
                            workDetailDiscussItemAdapter.notifyItemChanged(position);
                            mPresenter.addLike(workDetailDiscussItemAdapter.getData().get(position).getId());
                        }
                        break;
                    case R.id.tv_show_allpl:
                        if(isSeller){
                            return;
                        }
                        // Stores the position that later 20012 and detail-send events will act on.
                        mClickPos = position;
                        Intent intent = new Intent(baseData.mContext, DiscussDetailActivity.class);
                        // The Evaluate is cast to Serializable to go into the Intent, so the cast
                        // throws if Evaluate does not implement it.
                        intent.putExtra("evaluate", (Serializable) workDetailDiscussItemAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        workDetailDiscussItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isSeller){
                    return;
                }
                // A row click records the position; the tv_show_allpl path records it too.
                mClickPos = position;
                Intent intent = new Intent(baseData.mContext, DiscussDetailActivity.class);
                intent.putExtra("evaluate", (Serializable) workDetailDiscussItemAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView means events only arrive while the
        // view and adapter are alive.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so load-more stops firing.
        workDetailDiscussItemAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more so the next scroll to the bottom can ask for another page.
        workDetailDiscussItemAdapter.loadMoreComplete();
    }

    @Override
    public void showDiscussEvaluateList(List<Evaluate> list) {
        // Page 1 comes from the first load and from a 20011 reload, and it replaces the list.
        // Every later page is appended after the rows already shown.
        if (mPageNum == 1) {
            workDetailDiscussItemAdapter.setNewData(list);
        } else {
            workDetailDiscussItemAdapter.addData(list);
        }
    }

    @Override
    public void showListNum(int num) {
        WorkDetailNewActivity activity = (WorkDetailNewActivity)getActivity();
    }

    //====================事件消息=============================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> event) {
        // A null event is ignored.
        if (null == event) {
            return;
        }
//       从第一页重新加载列表
        if (event.getCode() == 20011) {
            // Resets the shared counter so the reloaded result replaces the list instead of being
            // appended.
            mPageNum = 1;
            mDiscussEvaluateSearchVo.setPageNum(mPageNum);
            mPresenter.getDiscussEvaluateList(mDiscussEvaluateSearchVo);
        } else if (event.getCode() == 20012) {
            // Removes the row at the position recorded by the last row click or tv_show_allpl tap.
            workDetailDiscussItemAdapter.getData().remove(mClickPos);
            workDetailDiscussItemAdapter.notifyItemRemoved(mClickPos);
        } else if (event.getCode() == Constants.EVENT_DISCUSS_DETAIL_SEND) {
//            把新评论插到所点条目的子评论首位
            Evaluate evaluate = (Evaluate) event.getObject();
            workDetailDiscussItemAdapter.getData().get(mClickPos).getChild().add(0, evaluate);
            // notifyItemChanged redraws that row so the added reply appears.
            workDetailDiscussItemAdapter.notifyItemChanged(mClickPos);
        }
    }

}
