/*
 * Lists the user's orders in the PENGDING_PAY_TO_NOTICE status, page by page, and hands a chosen
 * one to TranferOfferActivity. The presenter fetches pages of ten and calls back showListData,
 * showLoadMoreComplete or showLoadMoreEnd. mPageNum is shared by the first load and the load-more
 * listener, and it decides whether a page replaces or extends the adapter data. A selected order
 * must pass a quantity check and a confirmation dialog before the next screen opens.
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
import com.czt.android.gkdlm.adapter.SearchOrderListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.bean.UserOrdersQueryBean;
import com.czt.android.gkdlm.presenter.SearchOrderListPresenter;
import com.czt.android.gkdlm.views.SearchOrderListMvpView;

import java.util.List;

/**
 * 选择要转让的订单：列出待补款的订单，选中后去填写转让报价
 */
public class SearchOrderListActivity extends BaseMvpActivity<SearchOrderListMvpView, SearchOrderListPresenter> implements SearchOrderListMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchOrderListAdapter mAdapter;
    private UserOrdersQueryBean mQueryBean;
    /**
     * Page currently requested, starting at 1 and raised before each load-more request, so
     * showListData sees the number of the page it is handling.
     */
    private int mPageNum = 1;

    @Override
    public SearchOrderListPresenter initPresenter() {
        return new SearchOrderListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Starts with no data; showListData fills it when the first page arrives.
        mAdapter = new SearchOrderListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mQueryBean = new UserOrdersQueryBean();
        // 只有待补款的订单可以转让
        mQueryBean.setStatus("PENGDING_PAY_TO_NOTICE");
        showLoading();
        // The loading shown here is hidden in showListData.
        mPresenter.getPagedOrdersByUser(mPageNum, 10, mQueryBean);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request: with pages 1 and 2 loaded, the next scroll to the end
                // asks for page 3 with a page size of 10.
                mPageNum++;
                mPresenter.getPagedOrdersByUser(mPageNum, 10, mQueryBean);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Order order = mAdapter.getData().get(position);
                // Orders with a quantity above 1 get a toast and stop here; only the rest reach
                // the confirmation dialog.
                if (order.getQuantity() > 1) {
                    baseData.showToast("商品数量大于1的订单暂不支持转让");
                    return;
                }
                showDeleteWindow("温馨提醒", "若该订单已使用包邮券，转单时助力包邮券将失效，全场包邮券会退回卡包，确认转单？", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before navigating; the order picked in the outer
                        // click is captured as final and sent under the data extra.
                        deleteWindow.dismiss();
                        Intent intent = new Intent(baseData.mContext, TranferOfferActivity.class);
                        intent.putExtra("data", order);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void showListData(List<Order> data) {
        hideLoading();
        // Page 1 replaces the adapter contents and later pages are appended, so a page-2 response
        // adds to the page-1 rows.
        if (mPageNum == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "选择订单";
    }
}
