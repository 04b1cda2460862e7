/*
 * Shows a feed of info-type posts filtered by a date window, with a horizontal strip of categories
 * in the feed's header, and sends taps on posts, avatars, likes, shares and the calendar entry to
 * other screens or to the presenter. initView builds one shared query object and both adapters.
 * initData and pull-to-refresh ask the presenter for the first feed page and for the categories.
 * The presenter answers through showData, showProdSortData and the two load-more callbacks. The
 * query object is the shared state: the date tabs change its date window, paging sets its last id,
 * and each fresh load clears that id first.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.activity.DynamicInfoCenterActivity;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.adapter.DynamicInfoItemAdapter;
import com.czt.android.gkdlm.adapter.InfoListItemAdapter;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.DynamicInfoPresenter;
import com.czt.android.gkdlm.views.DynamicInfoMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DynamicInfoFragment extends BaseMvpFragment<DynamicInfoMvpView, DynamicInfoPresenter> implements DynamicInfoMvpView, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife, since it sits inside the feed's header view; initView looks it up
     * after inflating that header.
     */
    private RecyclerView recyclerViewTopInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sevdays)
    TextView tvSevdays;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yestoday)
    TextView tvYestoday;
    private DynamicInfoItemAdapter dynamicInfoItemAdapter;
    private InfoListItemAdapter infoListItemAdapter;
    private ShareDialog mShareDialog;
    /**
     * One query object is reused for every feed request; its last id is the paging cursor, and
     * null asks for the first page.
     */
    private MovingQueryBean mMovingQueryBean;
    private LinearLayout ll_go_calendar;
    private SimpleDateFormat simpleDateFormat;

    @Override
    public DynamicInfoPresenter initPresenter() {
        return new DynamicInfoPresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dynamic_info, null);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mShareDialog = new ShareDialog();
        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("INFO");
        // The default window starts seven days back, the same as the seven-days tab sets.
        mMovingQueryBean.setPublishAtBegin(getSevTime());

        dynamicInfoItemAdapter = new DynamicInfoItemAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dynamicInfoItemAdapter);
        View headerView = LayoutInflater.from(m.mContext).inflate(R.layout.header_dynamic_info_fragment, null);
        View headerfashView=LayoutInflater.from(m.mContext).inflate(R.layout.header_fashou_calendar,null);
        ll_go_calendar=headerfashView.findViewById(R.id.ll_go_calendar);
        ll_go_calendar.setOnClickListener(this);
        recyclerViewTopInfo = headerView.findViewById(R.id.recyclerView);
        // This header takes adapter position 0, so every feed item sits one adapter position after
        // its data index; the like handler relies on this.
        dynamicInfoItemAdapter.addHeaderView(headerView);
        infoListItemAdapter = new InfoListItemAdapter((null));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(m.mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTopInfo.setAdapter(infoListItemAdapter);
        recyclerViewTopInfo.setLayoutManager(linearLayoutManager1);
        infoListItemAdapter.setHeaderViewAsFlow(false);
        // The calendar entry becomes the header of the category strip, shown ahead of the category
        // items; orientation 0 equals LinearLayout.HORIZONTAL, matching the strip's scroll
        // direction.
        infoListItemAdapter.addHeaderView(headerfashView, -1,0);
        // Paging is handled by the adapter's load-more listener instead, so the layout itself only
        // does pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // true marks a refresh, so showData replaces the list rather than appending to it.
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
        mPresenter.findWithoutRoot();
    }


    /**
     * 获取7天前时间
     */
    private String getSevTime(){
        // Moves back seven calendar days from now and keeps only the day as yyyy-MM-dd, so the
        // time of day is dropped from the filter.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE,-7);
        return TimeUtils.date2String(instance.getTime(),"yyyy-MM-dd");
    }

    /**
     * 获取昨天时间
     */
    private String getYesTime(){
        // Same as getSevTime but one day back, giving yesterday's date as yyyy-MM-dd.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE,-1);
        return TimeUtils.date2String(instance.getTime(),"yyyy-MM-dd");
    }

    @Override
    protected void initListener() {
        super.initListener();
        dynamicInfoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(m.mContext, MovingDetailActivity.class);
                // The position given here is the data index, so the list is read directly without
                // the header offset.
                intent.putExtra("DYNAMIC_ID", dynamicInfoItemAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        dynamicInfoItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the id of the last loaded item, read from the final element, so
                // this relies on the list holding at least one item; false then makes showData
                // append the next page.
                mMovingQueryBean.setLastId(dynamicInfoItemAdapter.getData().get(dynamicInfoItemAdapter.getData().size() - 1).getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerView);
        dynamicInfoItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz:
                        // If the login check fails, neither the server call nor the local like
                        // state changes.
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // The request is sent and the liked flag and count are changed locally at
                        // once, without waiting for the server's reply.
                        if (dynamicInfoItemAdapter.getData().get(position).isLiked()) {
                            quxiaoDzDynamic(dynamicInfoItemAdapter.getData().get(position).getId());
                            dynamicInfoItemAdapter.getData().get(position).setLiked(false);
                            int likeCount = dynamicInfoItemAdapter.getData().get(position).getLikeCount();
                            // Stops the count from going below zero: a count of 5 becomes 4, while
                            // a count of 0 stays 0.
                            if (likeCount!=0){
                                likeCount = likeCount - 1;
                            }

                            dynamicInfoItemAdapter.getData().get(position).setLikeCount(likeCount);
                            // Data index plus one gives the adapter position because the header
                            // sits at position 0; the item at data index 0 is redrawn at adapter
                            // position 1.
                            dynamicInfoItemAdapter.notifyItemChanged(position+1);
                        } else {
                            dzDynamic(dynamicInfoItemAdapter.getData().get(position).getId());
                            dynamicInfoItemAdapter.getData().get(position).setLiked(true);
                            int likeCount = dynamicInfoItemAdapter.getData().get(position).getLikeCount() + 1;
                            dynamicInfoItemAdapter.getData().get(position).setLikeCount(likeCount);
                            dynamicInfoItemAdapter.notifyItemChanged(position+1);
                        }
                        break;
                    case R.id.ll_header:
                        Intent intent = new Intent();
                        // SHOP opens the shop page with its guid and display name, PERSONAL opens
                        // that user's posts, and any other type opens the studio page with the
                        // guid.
                        if (dynamicInfoItemAdapter.getData().get(position).getType().equals("SHOP")) {//门店
                            intent.setClass(m.mContext, ShopMainActivity.class);
                            intent.putExtra("shop_id_tag", dynamicInfoItemAdapter.getData().get(position).getObjectGuid());
                            intent.putExtra("shop_name_tag", dynamicInfoItemAdapter.getData().get(position).getUserName());

                        } else if (dynamicInfoItemAdapter.getData().get(position).getType().equals("PERSONAL")) {//个人
                            intent.setClass(m.mContext, MyMovingActivity.class);
                            intent.putExtra("user_id", dynamicInfoItemAdapter.getData().get(position).getObjectGuid());
                        } else {//工作室
                            intent.setClass(m.mContext, HomeStudioActivity.class);
                            intent.putExtra("work_room_id", dynamicInfoItemAdapter.getData().get(position).getObjectGuid());
                        }
                        startActivity(intent);
                        break;
                    case R.id.iv_share:
                        // The share link is built by appending the post id to a fixed path. It is
                        // set on the item's share bean before the item is handed to the dialog.
                        dynamicInfoItemAdapter.getData().get(position).getDynamicShareBean().setH5Url("https://www.app-host.example/share/dynamic_info/"+dynamicInfoItemAdapter.getData().get(position).getId());
                        mShareDialog.setData(dynamicInfoItemAdapter.getData().get(position));
                        mShareDialog.show(getFragmentManager(), "");
                        break;
                }
            }
        });

        infoListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(m.mContext, DynamicInfoCenterActivity.class);
                // The category item is passed whole under the "data" key. The cast needs the
                // element's runtime type to implement Serializable, or it throws
                // ClassCastException.
                intent.putExtra("data", (Serializable) infoListItemAdapter.getData().get(position));
                startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor makes the request start again from the first page.
                mMovingQueryBean.setLastId(null);
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                mPresenter.findWithoutRoot();
                // Closes the refresh indicator after a 3000 ms delay, whether or not the two
                // requests have finished.
                refreshLayout.finishRefresh(3000);
            }
        });
    }


    private void dzDynamic(Integer id) {
        // The first argument is 1 here and -1 in quxiaoDzDynamic, giving like versus cancel; the
        // post id follows, and the last argument is 1 in both.
        mPresenter.complimentOrCancelDynamic(1, id, 1);
    }

    private void quxiaoDzDynamic(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1, id, 1);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has created the view. The returned unbinder is kept so
        // onDestroyView can release the bound views and their click listeners.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the tab listeners; the binding refuses a second
        // unbind with IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_sevdays, R.id.tv_yestoday, R.id.tv_today})
    public void onViewClicked(View view) {
        // Each tab gives itself the selected colour and the other two the default, clears the
        // cursor, and reloads from the first page with its own begin date.
        switch (view.getId()) {
            case R.id.tv_sevdays://7天
                tvSevdays.setTextColor(Color.parseColor("#F85590"));
                tvToday.setTextColor(Color.parseColor("#333333"));
                tvYestoday.setTextColor(Color.parseColor("#333333"));
                mMovingQueryBean.setLastId(null);
                mMovingQueryBean.setPublishAtBegin(getSevTime());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                break;
            case R.id.tv_yestoday://昨天
                tvYestoday.setTextColor(Color.parseColor("#F85590"));
                tvToday.setTextColor(Color.parseColor("#333333"));
                tvSevdays.setTextColor(Color.parseColor("#333333"));
                mMovingQueryBean.setLastId(null);
                mMovingQueryBean.setPublishAtBegin(getYesTime());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                break;
            case R.id.tv_today://今天
                tvToday.setTextColor(Color.parseColor("#F85590"));
                tvSevdays.setTextColor(Color.parseColor("#333333"));
                tvYestoday.setTextColor(Color.parseColor("#333333"));
                mMovingQueryBean.setLastId(null);
                mMovingQueryBean.setPublishAtBegin(TimeUtils.date2String(new Date(),"yyyy-MM-dd"));
                // Only the today tab sets an end date, using the same day as the begin date so the
                // window covers one day.
                mMovingQueryBean.setPublishAtEnd(TimeUtils.date2String(new Date(),"yyyy-MM-dd"));
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                break;
        }
    }

    @Override
    public void showData(List<DynamicVo> data, boolean isRefresh) {
        // A refresh replaces the whole list; any other page is appended after the items already
        // shown.
        if (isRefresh) {
            dynamicInfoItemAdapter.setNewData(data);
        } else {
            dynamicInfoItemAdapter.addData(data);
        }
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more cycle so scrolling to the bottom can request another page.
        dynamicInfoItemAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter that no more pages remain, so scrolling no longer triggers load-more.
        dynamicInfoItemAdapter.loadMoreEnd();
    }

    @Override
    public void showProdSortData(List<ProdSortTypeChild> data) {
        infoListItemAdapter.setNewData(data);
    }


    @Override
    public void onClick(View v) {
        // Only the calendar entry in the category strip's header registers this listener.
        if (v.getId()==R.id.ll_go_calendar){
            startActivity(new Intent(m.mContext, DynaInfoCalendarActivity.class));
        }
    }
}
