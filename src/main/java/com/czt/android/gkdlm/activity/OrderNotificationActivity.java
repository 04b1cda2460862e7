/*
 * Lists order notifications through an MVP split: the activity asks OrderNotificationPresenter for
 * pages, and the presenter answers through the OrderNotificationMvpView callbacks implemented at
 * the bottom. onCreate runs initView, initListener and initData in that order, because the
 * listeners attach to the adapter built in initView and the first page is requested only after
 * load-more is wired. Pages are requested ten at a time; the first replaces the list and later
 * ones are appended. Tapping an item's details link decodes its extra JSON and opens the screen
 * that matches its push message type.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.OrderNotificationListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.NotificationInfo;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.presenter.OrderNotificationPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.OrderNotificationMvpView;

/**
 * Shows the user's notifications of type "ORDER" in a reversed list. Older pages are loaded
 * through BaseQuickAdapter's load-more, which the reversed layout places at the top.
 */
public class OrderNotificationActivity extends BaseMvpActivity<OrderNotificationMvpView, OrderNotificationPresenter> implements OrderNotificationMvpView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_diandiandian)
    ImageView ivDiandiandian;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Starts at 1, and only the load-more callback ever increments it.
     */
    private int mPageNum = 1;
    /**
     * Sent as the type filter with every list request and with receiptAll.
     */
    private String mType = "ORDER";
    private OrderNotificationListAdapter mAdapter;

    @Override
    public OrderNotificationPresenter initPresenter() {
        return new OrderNotificationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_notification);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        hideToolBar();
        mAdapter = new OrderNotificationListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        // Reverse layout places position 0 at the bottom, with higher positions drawn above it.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(manager);
    }

    private void initListener() {
        // Only the tv_godetails child leads to navigation; any other child id is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_godetails) {
                    // The record's extra data is a JSON string, and the pushMessageType decoded
                    // from it picks the destination.
                    NotificationInfo notificationInfo = GsonUtil.gson.fromJson(mAdapter.getData().get(position).getExtraData(), NotificationInfo.class);
                    Intent intent = new Intent();
                    // Any type not listed below builds the intent but starts nothing.
                    switch (notificationInfo.getPushMessageType()) {
                        case "START_BOOK":
                            intent.setClass(baseData.mContext, OrderDetailActivity.class);
                            // OrderDetailActivity is given the order under the key "id", while
                            // ProdEvaluateActivity below gets it as "orderId".
                            intent.putExtra("id", notificationInfo.getOrderId());
                            startActivity(intent);
                            break;
                        case "START_REPLENISHMENT":
                            intent.setClass(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id", notificationInfo.getOrderId());
                            startActivity(intent);
                            break;
                        case "SHIPED":
                            intent.setClass(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id", notificationInfo.getOrderId());
                            startActivity(intent);
                            break;
                        case "SIGNED":
                            intent.setClass(baseData.mContext, ProdEvaluateActivity.class);
                            intent.putExtra("orderId", notificationInfo.getOrderId());
                            intent.putExtra("product_url", notificationInfo.getProdUrl());
                            intent.putExtra("product_title", notificationInfo.getTitle());
                            // The price extra is added only when a full amount exists, converted
                            // with Double.valueOf; otherwise the intent carries no product_price
                            // key at all.
                            if (notificationInfo.getFullAmount() != null) {
                                intent.putExtra("product_price", Double.valueOf(notificationInfo.getFullAmount()));
                            }
                            startActivity(intent);
                            break;
                        case "PENDING_REFUND_DEPOSIT":
                        case "HAD_REFUND_RESERVE":
                            intent.setClass(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id", notificationInfo.getOrderId());
                            startActivity(intent);
                            break;
                    }

                }
            }
        });
        // Passing recyclerview lets the adapter attach its load-more trigger to this list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so each call asks for the page after the last one
                // requested; false marks the result as an append.
                mPageNum++;
                mPresenter.getNotificationList(mPageNum, 10, mType, false);
            }
        }, recyclerview);
    }

    private void initData() {
        // Page 1 with size 10 and isRefresh true, so showDatas replaces the list rather than
        // appending to it.
        mPresenter.getNotificationList(mPageNum, 10, mType, true);
        mPresenter.receiptAll(mType);
    }


    @OnClick({R.id.iv_back, R.id.iv_diandiandian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_diandiandian:
                break;
        }
    }

    @Override
    public void showLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the list as exhausted so no further load-more requests fire, and turns off
        // up-fetch too.
        mAdapter.loadMoreEnd();
        mAdapter.setUpFetchEnable(false);
    }

    @Override
    public void showDatas(IPage<PushLog> datas, boolean isRefresh) {
        // A missing page or record list is ignored, leaving the current items and the page counter
        // unchanged.
        if (datas == null || datas.getRecords() == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(datas.getRecords());
            // Position 0 is the bottom of the reversed layout, so after a refresh the list shows
            // its first record at the bottom edge.
            recyclerview.scrollToPosition(0);
        } else {
            // Appended records take higher positions, which the reversed layout draws above the
            // existing ones.
            mAdapter.addData(datas.getRecords());
        }
    }

    @Override
    public void setUpFetching() {
        // Clears the adapter's up-fetch in-progress flag so that another up-fetch can start.
        mAdapter.setUpFetching(false);
    }

}
