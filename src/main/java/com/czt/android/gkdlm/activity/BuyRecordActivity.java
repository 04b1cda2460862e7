/*
 * Shows two paged lists for one item: its purchase records and its transfer orders. Each list sits
 * in a RecyclerViewFragment on a two-page pager, switched by the tv_record and tv_transfer
 * headers. The item id, type, images and titles come from intent extras; type 1 loads product
 * transfers and any other value loads work transfers. Each list keeps its own page number, which
 * decides whether a presenter response replaces the list (page 1) or is appended to it. onResume
 * reloads both lists from page 1 and pull-to-refresh reloads only the visible one. Tapping a
 * transfer opens its detail or a buy screen, depending on whether the current user is a party to
 * it.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BuyRecordAdapter;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.TransferAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.fragment.RecyclerViewFragment;
import com.czt.android.gkdlm.presenter.BuyRecordPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.BuyRecordView;
import com.czt.android.gkdlm.widget.ScrollViewPager;

import java.util.LinkedList;
import java.util.List;

public class BuyRecordActivity extends BaseMvpActivity<BuyRecordView, BuyRecordPresenter> implements BuyRecordView {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_work)
    ImageView img_work;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_transfer)
    TextView tv_transfer;
    @BindView(R.id.viewpager)
    ScrollViewPager viewpager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Item id from the guid extra, sent with every presenter request; 0 when the extra is absent.
     */
    private int guid;
    /**
     * From the type extra, 1 by default. It is passed to getBuyRecordList and picks product
     * transfers (1) or work transfers (any other value).
     */
    private int type;
    /**
     * Next page to request for each list; 1 means the next response replaces the list instead of
     * being appended.
     */
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;

    /**
     * Set by showLoadMoreEnd and cleared by a pull-to-refresh of that tab.
     */
    private boolean isLoadMoreEnd1 = false;
    private boolean isLoadMoreEnd2 = false;

    private RecyclerViewFragment fragment1;
    private RecyclerViewFragment fragment2;
    private BuyRecordAdapter recordAdapter;
    private TransferAdapter transferAdapter;
    private CommonPagerAdapter pagerAdapter;
    private List<BuyRecordModel> records;
    private List<TransferOrder> transferOrders;
    /**
     * From the isTransfer extra; true opens the screen on the transfer tab.
     */
    private boolean isTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_record);
        guid = getIntent().getIntExtra("guid", 0);
        type = getIntent().getIntExtra("type", 1);
        isTransfer = getIntent().getBooleanExtra("isTransfer", false);

        initView();

        initData();

        initListener();
    }

    private void initView() {

        Glide.with(baseData.mContext).load(getIntent().getStringExtra("img")).into(img);
        Glide.with(baseData.mContext).load(getIntent().getStringExtra("work_img")).into(img_work);
        title.setText(getIntent().getStringExtra("title"));
        tv_work.setText(getIntent().getStringExtra("work_name"));

        // fragment1 is page 0 (purchase records) and fragment2 is page 1 (transfers); the tab
        // index in showLoadMoreEnd and showLoadMoreComplete follows this order.
        fragment1 = new RecyclerViewFragment();
        fragment2 = new RecyclerViewFragment();

        // Both adapters start empty; handleEmpty sets the empty layouts once responses arrive.
        recordAdapter = new BuyRecordAdapter(new LinkedList<>());
        transferAdapter = new TransferAdapter(new LinkedList<>());

        fragment1.setAdapter(recordAdapter);
        fragment2.setAdapter(transferAdapter);

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());

        pagerAdapter.setFragments(fragment1, fragment2);

        viewpager.setAdapter(pagerAdapter);
        viewpager.setScanScroll(false);
    }

    private void initData() {

        if(isTransfer){
            // Runs the transfer header's click handler, so the colours and page switch match a
            // real tap.
            tv_transfer.callOnClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both counters reset on every resume, including the first, so each return to this screen
        // reloads page 1 of both lists at 10 items per page.
        mPageNum1 = 1;
        mPageNum2 = 1;

        mPresenter.getBuyRecordList(guid, mPageNum1, 10,type);
        if (type == 1) {
            mPresenter.getProdTransfers(guid, mPageNum2, 10);
        } else {
            mPresenter.getWorkTransfers(guid, mPageNum2, 10);
        }

    }

    private void initListener() {
        // Each load-more raises the page before requesting: after the first page, mPageNum1
        // becomes 2 and showBuyRecordList appends the response.
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum1++;
                mPresenter.getBuyRecordList(guid, mPageNum1, 10,type);
            }
        }, fragment1.getRoot());
        transferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum2++;
                if (type == 1) {
                    mPresenter.getProdTransfers(guid, mPageNum2, 10);
                } else {
                    mPresenter.getWorkTransfers(guid, mPageNum2, 10);
                }
            }
        }, fragment2.getRoot());

        transferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                TransferOrder item = (TransferOrder) adapter.getData().get(position);
                // A transfer the current user sent or received opens its detail by order id.
                // Anyone else gets the buy screen, with the whole order serialised to JSON by
                // GsonUtil.
                if (BaseData.getUserData().getUserId() == item.getUserId()
                        || BaseData.getUserData().getUserId() == item.getToUserId()) {
                    Intent intent = new Intent(baseData.mContext, TransferDetailActivity.class);
                    intent.putExtra("transOrderId",((TransferOrder)adapter.getData().get(position)).getOrderId());
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(baseData.mContext, BuyTransferActivity.class);
                String json = GsonUtil.gson.toJson(item);

                intent.putExtra("transferOrder", json);
                startActivity(intent);
            }
        });

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Only the visible tab is reset and reloaded; the other tab keeps its page number
                // and data.
                if (viewpager.getCurrentItem() == 0) {
                    mPageNum1 = 1;
                    isLoadMoreEnd1 = false;
                    mPresenter.getBuyRecordList(guid, mPageNum1, 10, type);
                } else {
                    mPageNum2 = 1;
                    isLoadMoreEnd2 = false;
                    if (type == 1) {
                        mPresenter.getProdTransfers(guid, mPageNum2, 10);
                    } else {
                        mPresenter.getWorkTransfers(guid, mPageNum2, 10);
                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_record, R.id.tv_transfer})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.tv_record:

                // Header taps are ignored during a pull-to-refresh, so the tab cannot change while
                // the visible tab's refresh is pending.
                if(swipe_refresh_layout.isRefreshing()){
                    return;
                }

                tv_transfer.setTextColor(Color.parseColor("#999999"));
                tv_record.setTextColor(Color.parseColor("#444444"));
                tv_transfer.setBackgroundColor(Color.parseColor("#F5F5F5"));
                tv_record.setBackgroundColor(Color.parseColor("#FFFFFF"));

                // false switches pages without the scroll animation.
                viewpager.setCurrentItem(0, false);

                break;
            case R.id.tv_transfer:

                if(swipe_refresh_layout.isRefreshing()){
                    return;
                }

                tv_transfer.setTextColor(Color.parseColor("#444444"));
                tv_record.setTextColor(Color.parseColor("#999999"));
                tv_record.setBackgroundColor(Color.parseColor("#F5F5F5"));
                tv_transfer.setBackgroundColor(Color.parseColor("#FFFFFF"));

                viewpager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    public void showBuyRecordList(List<BuyRecordModel> records) {
        // Page 1 means a first load, resume or refresh, so the data is replaced and the spinner
        // stops; any later page is appended.
        if (mPageNum1 == 1) {
            swipe_refresh_layout.setRefreshing(false);
            recordAdapter.setNewData(records);
        } else {
            recordAdapter.addData(records);
        }

        // Both empty states are rechecked after any list update.
        handleEmpty();
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        // Stops the spinner so a failed refresh does not leave it spinning.
        swipe_refresh_layout.setRefreshing(false);
        baseData.showToast(msg);
    }

    @Override
    public void showLoadMoreEnd(int tab) {
        // Tab 0 is the purchase-record list; any other value targets the transfer list.
        if (tab == 0) {
            isLoadMoreEnd1 = true;
            recordAdapter.loadMoreEnd();
        } else {
            isLoadMoreEnd2 = true;
            transferAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreComplete(int tab) {
        if (tab == 0) {
            recordAdapter.loadMoreComplete();
        } else {
            transferAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showTransferList(List<TransferOrder> records) {
        // Same replace-or-append rule as the record list, driven by mPageNum2.
        if (mPageNum2 == 1) {
            swipe_refresh_layout.setRefreshing(false);
            transferAdapter.setNewData(records);
        } else {
            transferAdapter.addData(records);
        }

        handleEmpty();
    }

    private void handleEmpty() {

        // Null or empty data shows the fragment's empty layout on a white background; otherwise
        // the empty layout is hidden.
        if (recordAdapter.getData() == null || recordAdapter.getData().size() == 0) {
            fragment1.setLayout_no(View.VISIBLE);
            fragment1.setLayout_no_Background(Color.WHITE);
            fragment1.setTv_no("暂无数据", R.mipmap.no_collection);
        } else {
            fragment1.setLayout_no(View.INVISIBLE);
        }

        if (transferAdapter.getData() == null || transferAdapter.getData().size() == 0) {
            fragment2.setLayout_no(View.VISIBLE);
            fragment2.setLayout_no_Background(Color.WHITE);
            fragment2.setTv_no("暂无数据", R.mipmap.no_collection);
        } else {
            fragment2.setLayout_no(View.INVISIBLE);
        }
    }

    @Override
    public BuyRecordPresenter initPresenter() {
        return new BuyRecordPresenter();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "全部购买";
    }

}
