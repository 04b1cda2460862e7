/*
 * Shows a paged list of coupons for one status, taken from the "coupon_status" argument, ten per
 * page, and acts on each row's use button. Pages are requested from MyCardListPresenter and arrive
 * in showData. showData replaces or appends rows based on mPageNum, decides by itself whether more
 * pages exist, and reports the total to the host MyCardActivity for its tab title. mPageNum is
 * shared by initData, notifyData, load-more and showData, so it must equal the page being
 * delivered when showData runs.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.czt.android.gkdlm.activity.AssistCardActivity;
import com.czt.android.gkdlm.activity.MyCardActivity;
import com.czt.android.gkdlm.adapter.CardListItemNewAdapter;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.MyCardListPresenter;
import com.czt.android.gkdlm.views.MyCardListMvpView;

import org.greenrobot.eventbus.EventBus;

public class MyCardListFragment extends BaseMvpFragment<MyCardListMvpView, MyCardListPresenter> implements MyCardListMvpView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private int mPageNum = 1;
    private CardListItemNewAdapter cardListItemAdapter;
    /**
     * Sent with every request and handed back to the host along with the total; it becomes 1 when
     * the arguments lack "coupon_status".
     */
    private Integer status;

    @Override
    public MyCardListPresenter initPresenter() {
        return new MyCardListPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        cardListItemAdapter = new CardListItemNewAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardListItemAdapter);
        // The adapter shows this layout while its data is empty, for example when the first page
        // has no records.
        cardListItemAdapter.setEmptyView(R.layout.empty_my_card_list, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        status = getArguments().getInt("coupon_status", 1);
        // The page size 10 is also the number showData checks to decide whether another page
        // exists, so the two must stay equal.
        mPresenter.getData(status, mPageNum, 10);
    }

    /**
     * Reloads from page 1 with the current status; since mPageNum is 1 again, showData replaces
     * the rows instead of appending.
     */
    public void notifyData() {
        mPageNum = 1;
        mPresenter.getData(status, mPageNum, 10);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cardListItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so that showData sees the new page number and
                // appends: page 2 goes under page 1.
                mPageNum++;
                mPresenter.getData(status, mPageNum, 10);
            }
        }, recyclerView);
        cardListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_to_use:
                            // getType() must be non-null. "FREIGHT" and any unlisted type both
                            // post EVENT_GO_SHOPPING and close the host activity; only the assist
                            // type stays open and starts AssistCardActivity with the coupon id.
                            if (cardListItemAdapter.getData().get(position).getType().equals("FREIGHT")) {
                                EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_GO_SHOPPING, null));
                                getActivity().finish();
                            } else if(cardListItemAdapter.getData().get(position).getType().equals("FREIGHT_ASSIST")){//助力券的类型
                                Intent intent =new Intent(baseData.mContext, AssistCardActivity.class);
                                intent.putExtra("assist_card_id", cardListItemAdapter.getData().get(position).getId());
                                startActivity(intent);
                            }else {
                                EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_GO_SHOPPING, null));
                                getActivity().finish();
                            }
                        break;
                }
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_card_list, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Left empty because showData already calls loadMoreEnd or loadMoreComplete based on the
     * record count.
     */
    @Override
    public void showLoadMoreEnd() {
    }

    @Override
    public void showLoadMoreCom() {
    }

    @Override
    public void showData(IPage<Coupon> couponList) {
        // A null page changes nothing: rows, load-more state and tab title stay as they were.
        // Otherwise the host must be a MyCardActivity, since the tab title update casts
        // getActivity() to it.
        if (couponList != null) {
            if (mPageNum == 1) {
                cardListItemAdapter.setNewData(couponList.getRecords());
            } else {
                cardListItemAdapter.addData(couponList.getRecords());
            }
            // A short page means no more data. With 7 records loadMoreEnd stops loading. With
            // exactly 10, loadMoreComplete lets the next scroll ask for the following page, and if
            // that page comes back empty, loading ends there.
            if (couponList.getRecords().size() != 10) {

                cardListItemAdapter.loadMoreEnd();
            } else {
                cardListItemAdapter.loadMoreComplete();
            }
            ((MyCardActivity) getActivity()).setTabTitle(status, couponList.getTotal());
        }

    }
}
