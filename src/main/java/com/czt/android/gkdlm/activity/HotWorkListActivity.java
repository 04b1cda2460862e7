/*
 * Shows a paged ranking list of works. The first item of the first page fills a separate header
 * card, and the remaining items fill the RecyclerView below it. onCreate builds the list and
 * header, asks the presenter for page 1 with 10 items, and registers load-more and click handlers.
 * The presenter answers through showWorkList and the two load-more callbacks. mPageNum and
 * mSearchWorksVo are shared by the first request and every load-more request, so later pages reuse
 * the same sort settings. Tapping the header or a row opens WorkDetailNewActivity with that work's
 * guid.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.HotWorkItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.HotWorkListPresenter;
import com.czt.android.gkdlm.views.HotWorkListMvpView;

import java.util.List;

/**
 * 描述： 热门排行榜
 */

public class HotWorkListActivity extends BaseMvpActivity<HotWorkListMvpView,HotWorkListPresenter> implements HotWorkListMvpView {

    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_buy_num;
    private SearchWorksVo mSearchWorksVo;
    /**
     * Holds the work shown in the header. It stays null until a first-page response contains at
     * least one item, and the header ignores taps until then.
     */
    private WorksListInfo firstInfo;

    @Override
    public HotWorkListPresenter initPresenter() {
        return new HotWorkListPresenter();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HotWorkItemAdapter hotWorkItemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_work_list);
        ButterKnife.bind(this);
        // initView must run first, because initData and initLisenter both use the adapter and
        // mSearchWorksVo that it creates.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        // Starts empty; rows arrive later through showWorkList.
        hotWorkItemAdapter = new HotWorkItemAdapter(null);
        mSearchWorksVo = new SearchWorksVo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(hotWorkItemAdapter);
        recyclerView.setLayoutManager(layoutManager);

        View headerView = LayoutInflater.from(baseData.mContext).inflate(R.layout.header_activity_hot_work_list, null);
        iv_pic = (ImageView) headerView.findViewById(R.id.iv_pic);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_price = (TextView) headerView.findViewById(R.id.tv_price);
        tv_buy_num = (TextView) headerView.findViewById(R.id.tv_buy_num);

        // Adding the header to the adapter makes it scroll with the rows and keeps it above them.
        hotWorkItemAdapter.addHeaderView(headerView);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap that comes before the first page has arrived, or after a
                // first page that came back empty.
                if (firstInfo != null){
                    Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                    intent.putExtra("guid",firstInfo.getGuid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Page counter: 1 for the first request, then increased before each load-more request, so the
     * second request asks for page 2.
     */
    private int mPageNum = 1;

    private void initData() {
        mSearchWorksVo.setSortType(2);
        mSearchWorksVo.setSort(5);
        // The trailing true makes showWorkList treat the answer as a fresh list: it fills the
        // header and replaces the rows.
        mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);
    }

    private void initLisenter() {
        //上拉加载
        hotWorkItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is increased before the call so the request names the next page, for
                // example 2 and then 3.
                ++mPageNum;
                // Passing false makes showWorkList append the answer to the rows already shown.
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,false);
            }
        }, recyclerView);

        //recyclerView条目点击列表
        hotWorkItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // Reads the guid from the adapter's data, which never contains the header's work
                // because that item is removed before setNewData.
                intent.putExtra("guid",hotWorkItemAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showWorkList(List<WorksListInfo> list, boolean isLoadMore) {
        // True only for the answer to the page-1 request made in initData; load-more answers
        // arrive with false.
        if (isLoadMore){
            if (list.size() > 0){
                firstInfo = list.get(0);
                tv_title.setText(list.get(0).getTitle());
                // For example, a sale volume of 12 is shown as "12人付款".
                tv_buy_num.setText(list.get(0).getSaleVolume()  + "人付款");
                // A null price shows "待定"; a price of 99 shows "¥99".
                tv_price.setText(list.get(0).getReferencePrice() == null ? "待定" : "¥" + list.get(0).getReferencePrice());
                Glide.with(baseData.mContext)
                        .load(list.get(0).getMasterGraph())
                        .apply(MyApplication.getInstance().options2)
                        .into(iv_pic);
                // Removing the item keeps the header's work out of the rows, so a page of 10
                // becomes 1 header card plus 9 rows. This changes the list passed in.
                list.remove(0);
            }
            // On an empty list this clears the rows and leaves the header and firstInfo as they
            // were.
            hotWorkItemAdapter.setNewData(list);
        }else {
            hotWorkItemAdapter.addData(list);
        }

    }

    @Override
    public void showLoadMoreComplete() {
        // Lets the adapter call onLoadMoreRequested again the next time the user scrolls to the
        // end.
        hotWorkItemAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the list as finished, so no further page requests are made.
        hotWorkItemAdapter.loadMoreEnd();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "热门排行榜";
    }
}
