/*
 * Shows a refreshable feed of dynamics with a horizontal row of top topics in the list header, and
 * lets the user like, share or open entries and their authors. Views are bound in onCreateView,
 * then initView builds the two adapters and a MovingQueryBean, and initData asks MovingPresenter
 * for the first page. The presenter answers through showData, showTopicList and the load-more
 * callbacks. The query bean is shared state: pull-to-refresh and list-change events clear its
 * lastId to restart from the top, while load-more sets it to the last loaded entry's id. EventBus
 * registration in onCreate is paired with unregistering in onDestroy, and video playback follows
 * the fragment's resume, pause and destroy.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynamicNotificationActivity;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.TopicDetailActivity;
import com.czt.android.gkdlm.activity.TopticListActivity;
import com.czt.android.gkdlm.adapter.ListMovingAdapter;
import com.czt.android.gkdlm.adapter.MovingTopicItemAdapter;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.MovingPresenter;
import com.czt.android.gkdlm.views.MovingMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovingFragment extends BaseMvpFragment<MovingMvpView, MovingPresenter> implements MovingMvpView {

    @BindView(R.id.iv_take)
    ImageView ivTake;
    @BindView(R.id.ll_moving_nofi)
    LinearLayout llMovingNofi;
    @BindView(R.id.tv_notification_num)
    TextView tvNotificationNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Topic row inside the feed header, looked up by hand in initView because the header is
     * inflated separately and is not covered by ButterKnife.
     */
    private RecyclerView recyclerViewTopic;
    Unbinder unbinder;
    private ListMovingAdapter movingAdapter;
    private MovingTopicItemAdapter movingTopicItemAdapter;
    /**
     * Query sent with every feed request; its lastId marks where the next page starts, and null
     * means the first page.
     */
    private MovingQueryBean mMovingQueryBean;
    /**
     * Unread notification count; in this class it is only ever reset to 0, when the notification
     * bar is opened.
     */
    private int unReadNum = 0;
    /**
     * Created once in initView and reused for every share tap.
     */
    private ShareDialog mShareDialog;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_moving, null);
    }

    @Override
    public MovingPresenter initPresenter() {
        return new MovingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so onMessageEvent receives events from
        // creation to destruction of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mShareDialog = new ShareDialog();
        // Both adapters start empty; their lists arrive later through showData and showTopicList.
        movingAdapter = new ListMovingAdapter(null);
        movingTopicItemAdapter = new MovingTopicItemAdapter(null);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setAdapter(movingAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("ALL");
        // getInt gives 0 when the key is absent, so the default is the full feed with topics. A
        // value of 1 limits the query to followed users, and only 0 shows and loads the topic row.
        int isOnlyLookFollowedUsers = getArguments().getInt("isOnlyLookFollowedUsers");
        if (isOnlyLookFollowedUsers == 1) {
            mMovingQueryBean.setOnlyLookFollowedUsers(true);
        }
        // Paging comes from the adapter's own load-more listener, so the refresh layout only
        // handles pull-down.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        movingAdapter.setEmptyView(R.layout.empty_moving_item_list, recyclerView);
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(m.mContext);
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        View header = LayoutInflater.from(m.mContext).inflate(R.layout.header_moving_fragment, null);
        // The header takes adapter position 0, so each feed entry's adapter position is its data
        // index plus one; the child-click handler relies on this.
        movingAdapter.addHeaderView(header);
        recyclerViewTopic = (RecyclerView) header.findViewById(R.id.recyclerView_topic);
        recyclerViewTopic.setLayoutManager(mLinearLayoutManager2);
        recyclerViewTopic.setAdapter(movingTopicItemAdapter);
        if (isOnlyLookFollowedUsers == 0) {
            recyclerViewTopic.setVisibility(View.VISIBLE);
            // Topics are fetched here only when the row is visible, but pull-to-refresh fetches
            // them again in either mode.
            mPresenter.getTopicTop(15);
        } else {
            recyclerViewTopic.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // true marks a refresh, so showData replaces the list instead of appending.
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Keeps the shared video player in step with the fragment, pausing playback when it is
        // hidden and resuming when it returns.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases every player once the fragment is gone, after EventBus is unregistered.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initListener() {
        super.initListener();
        movingTopicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last topic cell opens the full topic list instead of a topic. With 15
                // topics, position 14 does this, and positions 0 to 13 open TopicDetailActivity
                // with that topic's word and id.
                if (position == movingTopicItemAdapter.getData().size() - 1) {
                    startActivity(new Intent(m.mContext, TopticListActivity.class));
                } else {
                    Intent intent = new Intent(m.mContext, TopicDetailActivity.class);
                    intent.putExtra("name", movingTopicItemAdapter.getData().get(position).getWord());
                    intent.putExtra("topic_id", movingTopicItemAdapter.getData().get(position).getId());
                    startActivity(intent);
                }

            }
        });
        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(m.mContext, MovingDetailActivity.class);
                // The click position given by the adapter is already a data index with the header
                // excluded, so get(position) matches the tapped entry.
                intent.putExtra("DYNAMIC_ID", movingAdapter.getData().get(position).data.getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing lastId restarts paging at the first page before the feed and the topics
                // are reloaded.
                mMovingQueryBean.setLastId(null);
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                mPresenter.getTopicTop(15);
                // Ends the refresh animation after 3000 ms, whether or not the requests have
                // answered yet.
                refreshlayout.finishRefresh(3000);
            }
        });
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Cursor paging: the id of the last loaded entry becomes lastId, and false tells
                // showData to append the next page.
                mMovingQueryBean.setLastId(movingAdapter.getData().get(movingAdapter.getData().size() - 1).data.getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerView);
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz:
                        // Liking needs a signed-in user; the tap is ignored when checkLogin(true)
                        // returns false.
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // The like flag and count change locally as soon as the request is sent,
                        // without waiting for the result. Unliking never takes the count below 0,
                        // so a count of 0 stays 0.
                        if (movingAdapter.getData().get(position).data.isLiked()) {
                            quxiaoDzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(false);
                            int likeCount = movingAdapter.getData().get(position).data.getLikeCount();
                            if (likeCount != 0) {
                                likeCount--;
                            }
                            movingAdapter.getData().get(position).data.setLikeCount(likeCount);
                            // position is a data index and the header shifts adapter positions by
                            // one, so data index 3 is redrawn at adapter position 4.
                            movingAdapter.notifyItemChanged(position + 1);

                        } else {
                            dzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(true);
                            int likeCount = movingAdapter.getData().get(position).data.getLikeCount() + 1;
                            movingAdapter.getData().get(position).data.setLikeCount(likeCount);
                            movingAdapter.notifyItemChanged(position + 1);
                        }

                        break;
                    case R.id.iv_share:
                        // Fills in the share bean's web link with this entry's id before the
                        // dialog reads it, and passes a page path that carries the same id.
                        movingAdapter.getData().get(position).data.getDynamicShareBean().setH5Url("https://www.moments.example/share/dynamic_info/" + movingAdapter.getData().get(position).data.getId());
                        mShareDialog.setData(movingAdapter.getData().get(position).data, true, "packageA/pages/shareDynamic/shareDynamic?dynamicId=" + movingAdapter.getData().get(position).data.getId());
                        mShareDialog.show(getFragmentManager(), "");
                        break;
                    case R.id.ll_header:
                        Intent mIntent = new Intent();
                        // Author header: "SHOP" opens the shop page with its guid and name,
                        // "PERSONAL" opens that user's dynamics, and any other type opens the
                        // studio page. Each is keyed by the entry's object guid.
                        if (movingAdapter.getData().get(position).data.getType().equals("SHOP")) {
                            mIntent.setClass(m.mContext, ShopMainActivity.class);
                            mIntent.putExtra("shop_id_tag", movingAdapter.getData().get(position).data.getObjectGuid());
                            mIntent.putExtra("shop_name_tag", movingAdapter.getData().get(position).data.getUserName());

                        } else if (movingAdapter.getData().get(position).data.getType().equals("PERSONAL")) {
                            mIntent.setClass(m.mContext, MyMovingActivity.class);
                            mIntent.putExtra("user_id", movingAdapter.getData().get(position).data.getObjectGuid());

                        } else {
                            mIntent.setClass(m.mContext, HomeStudioActivity.class);
                            mIntent.putExtra("work_room_id", movingAdapter.getData().get(position).data.getObjectGuid());

                        }
                        startActivity(mIntent);
                        break;
                }
            }
        });

    }

    /**
     * 点赞
     */
    private void dzDynamic(Integer dynamicId) {
        mPresenter.complimentOrCancelDynamic(1, dynamicId, 1);
    }

    /**
     * 取消赞动态
     */
    private void quxiaoDzDynamic(Integer dynamicId) {
        // Differs from dzDynamic only in passing -1 instead of 1 as the first argument.
        mPresenter.complimentOrCancelDynamic(-1, dynamicId, 1);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return super.getCustomeTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated view; the Unbinder
        // is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view is destroyed, so the fragment holds no
        // dead views.
        unbinder.unbind();
    }


    @Override
    public void showData(List<MultiWrapper<DynamicVo>> data, boolean isRefresh) {
        // true replaces the list (first load, refresh or list-change event); false appends a
        // load-more page.
        if (isRefresh) {
            movingAdapter.setNewData(data);
        } else {
            movingAdapter.addData(data);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, which stops load-more requests;
        // showLoadMoreComplete instead re-arms loading for the next page.
        movingAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        movingAdapter.loadMoreComplete();
    }

    @Override
    public void showTopicList(List<TopicVo> topicVos) {
        movingTopicItemAdapter.setNewData(topicVos);
    }

    @OnClick({R.id.iv_take, R.id.ll_moving_nofi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_moving_nofi:// 点击后消息归零
                startActivity(new Intent(m.mContext, DynamicNotificationActivity.class));
                // Opening the notifications clears the unread count and hides the notification
                // bar.
                unReadNum = 0;
                llMovingNofi.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // EVENT_DYNAMIC_NOTIFICATION is accepted but changes nothing. EVENT_DYNAMIC_LIST_CHANGE
        // reloads the feed from the first page like pull-to-refresh, but does not reload topics.
        switch (messageEvent.getCode()) {
            case Constants.EVENT_DYNAMIC_NOTIFICATION:
                break;
            case Constants.EVENT_DYNAMIC_LIST_CHANGE:
                mMovingQueryBean.setLastId(null);
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                break;
        }
    }

}
