/*
 * Shows a paged, pull-to-refresh feed of dynamic posts from the presenter in a RecyclerView, where
 * rows with a video start playing once scrolling stops. initData and pull-to-refresh request page
 * 1 with the refresh flag set, so showData replaces the list. The adapter's load-more callback
 * raises mPageNum and requests with the flag cleared, so showData appends. The scroll listener
 * shares visibleCount with autoPlayVideo: onScrolled computes it and pauses a video whose row has
 * left the screen, and the idle state then picks a row to play. Mute is forced on while paused or
 * torn down and restored on resume.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoSetActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.adapter.DynamicInfoListNewAdapter;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.presenter.TuijianDynaInfoPresenter;
import com.czt.android.gkdlm.utils.ScrollCalculatorHelper;
import com.czt.android.gkdlm.views.TuijianDynaInfoMvpView;
import com.czt.android.gkdlm.widget.EmptyControlVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implements the view interface so the presenter can deliver pages through showData and report
 * paging state through showLoadMoreEnd and showLoadMoreComplete.
 */
public class TuijianDynaInfoFragment extends BaseMvpFragment<TuijianDynaInfoMvpView,TuijianDynaInfoPresenter> implements TuijianDynaInfoMvpView{



    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private LinearLayoutManager linearLayoutManager;
    private DynamicInfoListNewAdapter dynamicInfoListNewAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page index, reset to 1 on refresh and raised before each load-more request.
     */
    private Integer mPageNum = 1;
    /**
     * Page size sent with every request.
     */
    private Integer mPageSize = 5;

    Unbinder unbinder;
    public int firstVisible  = 0;
    public int visibleCount  = 0;
    public int totalCount    = 0;

    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * playTop and playBottom form a vertical band in screen pixels, 300dp above and below the
     * screen's middle, that a video's centre must fall inside before autoPlayVideo starts it.
     */
    private int playTop = 0;
    private int playBottom = 0;

    /**
     * Holds the manager's mute flag from onPause until onResume puts it back; true until the first
     * pause.
     */
    private boolean needMuteOnResume = true;

    @Override
    public TuijianDynaInfoPresenter initPresenter() {
        return new TuijianDynaInfoPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // Example: a 1920 px screen at density 3 makes 300dp into 900 px, so playTop is 960 - 900
        // = 60 and playBottom is 960 + 900 = 1860.
        playTop = CommonUtil.getScreenHeight(baseData.mContext) / 2 - CommonUtil.dip2px(baseData.mContext, 300);
        playBottom = CommonUtil.getScreenHeight(baseData.mContext) / 2 + CommonUtil.dip2px(baseData.mContext, 300);

        //创建视频滑动监听帮助类
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.vp_video, playTop, playBottom);

        // Starts with no data; rows arrive only through showData.
        dynamicInfoListNewAdapter = new DynamicInfoListNewAdapter(null,baseData.mContext);
        linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(dynamicInfoListNewAdapter);
        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more listener set in initListener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        BarUtils.setStatusBarVisibility(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), Color.parseColor("#FFFFFF"));

        // Feed videos start muted; the sound icon in a row toggles this.
        GSYVideoManager.instance().setNeedMute(true);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tuijian_dynainfo, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested with isRefresh true, so showData replaces whatever the
        // adapter holds.
        mPresenter.getHomePage(mPageNum, mPageSize, true);

    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPageNum = 1;
                mPresenter.getHomePage(mPageNum, mPageSize, true);
                // Closes the refresh header after a 3000 ms delay, whether or not the new page has
                // arrived by then.
                refreshlayout.finishRefresh(3000);
            }
        });

        dynamicInfoListNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // CARD items open the detail screen by id; any other type passes the whole item as
                // a Serializable extra, so that item must be Serializable at runtime or the cast
                // throws.
                if(dynamicInfoListNewAdapter.getData().get(position).data.getType().equals("CARD")){
                    Intent intent = new Intent(baseData.mContext, DynamicInfoDetailActivity.class);
                    intent.putExtra("dynamic_info_id", dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(baseData.mContext, DynaInfoSetActivity.class);
                    intent.putExtra("dynamic_info_set", (Serializable) dynamicInfoListNewAdapter.getData().get(position).data);
                    startActivity(intent);
                }
            }
        });

        dynamicInfoListNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, and showData with false appends
                // the result.
                mPageNum++;
                mPresenter.getHomePage(mPageNum, mPageSize, false);
            }
        },recyclerview);

        dynamicInfoListNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Icons are fetched from the clicked row's holder so they can be switched in place
                // without rebinding the row.
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerview.findViewHolderForAdapterPosition(position);
                ImageView iv_dz = viewHolder.getView(R.id.iv_dz);
                ImageView iv_shengyin = viewHolder.getView(R.id.iv_shengyin);
                switch (view.getId()) {
                    case R.id.ll_dz:
                        // checkLogin(true) gates liking; a false result leaves the item and the
                        // icon unchanged.
                        if (!baseData.checkLogin(true)) {
                            return;
                        }
                        // The like state is flipped locally right after the presenter call,
                        // without waiting for its result. Unliking never drops the count below
                        // zero: 0 stays 0, 4 becomes 3. Liking 4 gives 5.
                        if (dynamicInfoListNewAdapter.getData().get(position).data.isLiked()) {
                            quxiaoDzDynamic(dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                            dynamicInfoListNewAdapter.getData().get(position).data.setLiked(false);
                            int likeCount = dynamicInfoListNewAdapter.getData().get(position).data.getLikeCount();
                            if (likeCount != 0) {
                                likeCount = likeCount - 1;
                            }
                            dynamicInfoListNewAdapter.getData().get(position).data.setLikeCount(likeCount);
                            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_unsel);
                        } else {
                            dzDynamic(dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                            dynamicInfoListNewAdapter.getData().get(position).data.setLiked(true);
                            int likeCount = dynamicInfoListNewAdapter.getData().get(position).data.getLikeCount();
                            dynamicInfoListNewAdapter.getData().get(position).data.setLikeCount(likeCount + 1);
                            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_sel);
                        }
                        break;
                    case R.id.iv_shengyin:
                        // The flag is flipped on both the player manager and the application
                        // object so the two stay in step.
                        if (GSYVideoManager.instance().isNeedMute()) {
                            GSYVideoManager.instance().setNeedMute(false);
                            MyApplication.getInstance().setNeedMute(false);
                            iv_shengyin.setImageResource(R.mipmap.ic_main_dyna_list_dz_unsel);
                        } else {
                            GSYVideoManager.instance().setNeedMute(true);
                            MyApplication.getInstance().setNeedMute(true);
                            iv_shengyin.setImageResource(R.mipmap.ic_main_dyna_list_dz_sel);
                        }
                        break;
                    // This tap opens the set screen for any item type, unlike the row click, which
                    // branches on CARD.
                    case R.id.view:
                        Intent intent11 = new Intent(baseData.mContext, DynaInfoSetActivity.class);
                        intent11.putExtra("dynamic_info_set", (Serializable) dynamicInfoListNewAdapter.getData().get(position).data);
                        startActivity(intent11);
                        break;
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int thisPosition = -1;
            int lastVisibleItem ;
            int firstVisibleItem ;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                       // Auto-play is tried only once scrolling has fully stopped, not during
                       // drags or flings.
                       autoPlayVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // These positions are adapter positions; autoPlayVideo uses only their span,
                // through visibleCount.
                firstVisibleItem  = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleCount  = lastVisibleItem - firstVisibleItem + 1;

                // A negative play position means no row is recorded as playing, so nothing needs
                // pausing.
                if(GSYVideoManager.instance().getPlayPosition() >= 0){
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if(GSYVideoManager.instance().getPlayTag().equals(GSYVideoBaseManager.TAG)){
                        // Example: with row 3 playing and rows 5 to 8 on screen, 3 is below 5 and
                        // the video is paused.
                        if(position < firstVisibleItem || position > lastVisibleItem){
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * Walks the visible child views top to bottom. The first one that holds a vp_video player and
     * is shown enough ends the search, starting playback if its state and position allow. If no
     * child qualifies, every video is released. getChildAt indexes the on-screen children, not
     * adapter positions.
     */
    private void autoPlayVideo(RecyclerView view) {
        // visibleCount comes from onScrolled as last minus first visible position plus one. With
        // rows 2 to 4 on screen it is 3, so child views 0 to 2 are checked. Before any scroll it is 0,
        // so the loop is skipped and every video is released.
        for (int i=0; i<visibleCount; i++) {
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.vp_video)==null) {
                continue;
            }
            //获取到屏幕可见区域中所有可见的view
            EmptyControlVideo player = view.getChildAt(i).findViewById(R.id.vp_video);
            Rect rect = new Rect();
            //判断当前view是否完全显示在屏幕中，left、top、right、bottom分别为相对外层布局左、上、右、下侧的距离
            player.getLocalVisibleRect(rect);
            int videoheight = player.getHeight();
            // The player counts as shown when its bottom edge is fully on screen and less than a
            // third of it is cut off at the top. With a height of 600, rect.top may be at most
            // 199.
            if (rect.top<videoheight/3 && rect.bottom==videoheight) {
                // Playback is started only from state 0 or 7; in any other state the player is
                // left as it is.
                if (player.getCurrentPlayer().getCurrentState() == 0
                        || player.getCurrentPlayer().getCurrentState() == 7) {
                    //获得view在屏幕中的位置
                    int[] location = new int[2];
                    player.getLocationOnScreen(location);

                    //计算出当前view的中点坐标
                    int viewY = location[1] + player.getHeight() / 2;

                    //view的中点在屏幕规定的范围内则开始播放视频
                    if (viewY >= playTop && viewY <= playBottom) {
                        player.startPlayLogic();
                    }
                }
                // Returning here, even when nothing was started, keeps the later release from
                // stopping this row's video.
                return;
            }
        }
        // Reached only when no visible child passed the check above.
        GSYVideoManager.releaseAllVideos();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View vi = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can drop these view references.
        unbinder = ButterKnife.bind(this, vi);
        return vi;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Releasing videos and re-muting here makes sure no sound outlives the view and that a new
        // view starts muted.
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.instance().setNeedMute(true);
    }

    private void dzDynamic(Integer id){
        // The first argument is 1 to like; quxiaoDzDynamic sends -1 to undo it.
        mPresenter.complimentOrCancelDynamic(1,id,1);
    }

    private void quxiaoDzDynamic(Integer id){
        mPresenter.complimentOrCancelDynamic(-1,id,1);
    }

    @Override
    public void showData(List<MultiWrapper<DynamicHomeVo>> list, boolean isRefresh) {
        if(isRefresh){
            // A refresh replaces the list and an append adds the page after the existing rows.
            dynamicInfoListNewAdapter.setNewData(list);
        }else{
            dynamicInfoListNewAdapter.addData(list);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so its load-more stops asking.
        dynamicInfoListNewAdapter.loadMoreEnd();
    }


    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more spinner so the next one can fire.
        dynamicInfoListNewAdapter.loadMoreComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever video is playing when the fragment leaves the foreground.
        GSYVideoManager.onPause();
        // Mute is forced back on while paused. The state from before the pause is restored on
        // resume.
        needMuteOnResume = GSYVideoManager.instance().isNeedMute();
        GSYVideoManager.instance().setNeedMute(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the paused video, then restores the mute flag saved in onPause.
        GSYVideoManager.onResume();
        GSYVideoManager.instance().setNeedMute(needMuteOnResume);

    }
}
