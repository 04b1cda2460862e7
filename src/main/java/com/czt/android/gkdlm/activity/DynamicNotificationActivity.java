/*
 * Lists push notifications of type "DYNAMIC" in pages of 10. initData requests page 1 with refresh
 * true, and each load-more request raises mPageNum and asks for the next page with refresh false.
 * The presenter answers through showDatas (replace or append) and ends each load with
 * showLoadMoreComplete or showLoadMoreEnd. Tapping an item branches on its dynamic status.
 * onDestroy asks the presenter to mark this type as read.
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
import com.czt.android.gkdlm.adapter.DynamicNotificationAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicExtraData;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.presenter.DynamicNotificationPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.DynamicNotificationMvpView;

/**
 * 动态通知
 */

public class DynamicNotificationActivity extends BaseMvpActivity<DynamicNotificationMvpView, DynamicNotificationPresenter> implements DynamicNotificationMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DynamicNotificationAdapter dynamicNotificationAdapter;
    /**
     * The page that was last requested, starting at 1. initData resets it, and each load-more
     * request raises it by one before the call.
     */
    private int mPageNum = 1;
    /**
     * The type sent with both the list request and the receipt call in onDestroy.
     */
    private String mType = "DYNAMIC";

    @Override
    public DynamicNotificationPresenter initPresenter() {
        return new DynamicNotificationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_notification);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        // The adapter starts with no data. The first showDatas call with refresh true fills it.
        dynamicNotificationAdapter = new DynamicNotificationAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(m.mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(dynamicNotificationAdapter);
    }

    private void initData() {
        mPageNum = 1;
        mPresenter.getNotificationList(mPageNum, 10, mType, true);
    }

    private void initLisenter() {
        // For example, after page 1 has loaded, the first load-more asks for page 2 with refresh
        // false, so its records are appended rather than replacing the list.
        dynamicNotificationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                mPresenter.getNotificationList(mPageNum, 10, mType, false);

            }
        }, recyclerView);

        dynamicNotificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DELETED shows a toast, ILLEGAL opens the violation screen, and ENABLED opens the
                // detail screen. Any other status does nothing.
                if (dynamicNotificationAdapter.getData().get(position).getDynamicStatus().equals("DELETED")) {
                    m.showToast("该动态已删除");
                } else if (dynamicNotificationAdapter.getData().get(position).getDynamicStatus().equals("ILLEGAL")) {
                    startActivity(new Intent(m.mContext,DynamicViolationActivity.class));
                } else if (dynamicNotificationAdapter.getData().get(position).getDynamicStatus().equals("ENABLED")) {
                    Intent intent = new Intent(m.mContext, MovingDetailActivity.class);
                    // extraData is a JSON string. It is parsed into DynamicExtraData only to get
                    // the dynamic id, which is passed as DYNAMIC_ID.
                    intent.putExtra("DYNAMIC_ID", GsonUtil.gson.fromJson(dynamicNotificationAdapter.getData().get(position).getExtraData(), DynamicExtraData.class).getDynamicId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showLoadMoreComplete() {
        dynamicNotificationAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        dynamicNotificationAdapter.loadMoreEnd();
    }

    @Override
    public void showDatas(IPage<PushLog> response, boolean refresh) {
        // A null response leaves the list untouched. With refresh true the records replace the
        // list, and with refresh false they are appended.
        if (response != null) {
            if (refresh) {
                dynamicNotificationAdapter.setNewData(response.getRecords());
            } else {
                dynamicNotificationAdapter.addData(response.getRecords());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so leaving the screen marks all DYNAMIC notifications as read,
        // even if they were never scrolled to.
        mPresenter.receiptAll(mType);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        // Title text used in place of the default toolbar title.
        return "通知";
    }
}
