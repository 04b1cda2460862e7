/*
 * Shows a two-column grid of works fetched page by page through WorkListPresenter, using a
 * SearchWorksVo passed in the fragment arguments as the shared query. initData sends the first
 * request. The adapter's load-more listener asks for the next page, and the presenter answers
 * through showProdList, showLoadMoreComplete and showLoadMoreEnd. Clicks on the sort and filter
 * views rewrite fields of that same query object, reset the page to 1 and request a fresh list;
 * the host WorksListActivity is told of the tv_xianhuo toggle and opens its drawer. selDrawQueding
 * merges shop, category and state filters from another query into this one and reloads.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.WorksListAdapter;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.WorkListPresenter;
import com.czt.android.gkdlm.views.WorkListMvpView;

import java.util.List;

public class WorkListFragment extends BaseMvpFragment<WorkListMvpView, WorkListPresenter> implements WorkListMvpView {

    /**
     * Set when onCreateView binds the views and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_xinpin)
    TextView tvXinpin;
    @BindView(R.id.tv_xianhuo)
    TextView tvXianhuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter starts with no data; rows come only from showProdList.
     */
    private WorksListAdapter mWorksListAdapter;
    private WorksListActivity worksListActivity;
    /**
     * Page to request next; every reload resets it to 1, so a later load-more asks for page 2.
     */
    private int mPageNum=1;
    /**
     * Query sent with every request; the click handlers and selDrawQueding change it in place
     * instead of building a new one.
     */
    private SearchWorksVo mSearchWorksVo;
    /**
     * Exactly one of isZonghe, isPrice and isNewProd is true at any time; each sort click handler
     * sets the chosen flag and clears the other two.
     */
    private boolean isZonghe=true;
    private boolean isPrice=false;
    private boolean isNewProd=false;
    private boolean isXianHuo=false;
    /**
     * Copies of the values written into mSearchWorksVo through setSort and setSortType; the
     * tv_price handler reads mSortType to pick the next direction.
     */
    private int mSort=1;
    private int mSortType=2;
    /**
     * State filter: 6 while tvXianhuo is highlighted, 0 otherwise.
     */
    private int mState=0;

    @Override
    public WorkListPresenter initPresenter() {
        return new WorkListPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mWorksListAdapter=new WorksListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(m.mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mWorksListAdapter);

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_list,null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The host must be a WorksListActivity or this cast fails; the reference is used later for
        // selXianHuo and openDrawer.
        worksListActivity = (WorksListActivity)getActivity();
        // The arguments must carry a SearchWorksVo under "search_work_vo", because the click
        // handlers call its setters directly.
        mSearchWorksVo = (SearchWorksVo) getArguments().getSerializable("search_work_vo");
        // Requests the first page of 10 with isRefresh true, so showProdList replaces the adapter
        // data.
        mPresenter.appSearch(mPageNum,10, mSearchWorksVo,true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's sale state and guid to the detail screen.
                Intent intent = new Intent(m.mContext, WorkDetailNewActivity.class);
                intent.putExtra("work_state", mWorksListAdapter.getData().get(position).getSaleState());
                intent.putExtra("guid", mWorksListAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });

        mWorksListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request: after page 1 is shown, the first load-more
                // asks for page 2 with isRefresh false, so those rows are appended.
                mPageNum++;
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,false);
            }
        },recyclerView);

    }

    @Override
    public void showProdList(List<WorksListInfo> beans,boolean isRefresh) {

        // A null list leaves the current rows as they are; clearing the load-more footer is left
        // to showLoadMoreComplete or showLoadMoreEnd.
        if(beans!=null){
            if(isRefresh){
                mWorksListAdapter.setNewData(beans);
            }else {
                mWorksListAdapter.addData(beans);
            }
        }

    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter that no further pages exist, so load-more stops firing.
        mWorksListAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        mWorksListAdapter.loadMoreComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_zonghe, R.id.tv_price, R.id.tv_xinpin, R.id.tv_xianhuo, R.id.iv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zonghe:
                // If this sort is already active, the tap is ignored and no request is sent.
                if(isZonghe) return;

                isZonghe=true;
                isPrice=false;
                isNewProd=false;
                mSort=1;
                // Sort 1 with sort type 1; the price arrow and the time icon go back to their
                // normal drawables.
                mSortType=1;
                mSearchWorksVo.setSort(mSort);
                mSearchWorksVo.setSortType(mSortType);

                // The active option gets #277DFA and the others #9FA1A8; every branch marks
                // selection with these two colors.
                tvZonghe.setTextColor(Color.parseColor("#277DFA"));
                tvPrice.setTextColor(Color.parseColor("#9FA1A8"));
                tvXinpin.setTextColor(Color.parseColor("#9FA1A8"));

                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_normal), null);
                tvXinpin.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_nor), null);

                mPageNum=1;
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);
                break;
            case R.id.tv_price:
                // A repeat tap on price flips the direction: sort type 1 becomes 2 with the xia
                // arrow, and 2 becomes 1 with the shang arrow, so taps cycle 1, 2, 1.
                if(isPrice){
                    if(mSortType==1){
                        mSortType=2;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_xia), null);
                        mSearchWorksVo.setSortType(mSortType);
                        mPageNum=1;
                    }else if(mSortType==2){
                        mSortType=1;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_shang), null);
                        mSearchWorksVo.setSortType(mSortType);
                        mPageNum=1;
                    }
                }else {
                    // The first tap on price switches to sort 3, starting at sort type 1 with the
                    // shang arrow.
                    isPrice=true;
                    isNewProd=false;
                    isZonghe=false;
                    mSort=3;
                    mSortType=1;
                    mSearchWorksVo.setSort(mSort);
                    mSearchWorksVo.setSortType(mSortType);

                    tvZonghe.setTextColor(Color.parseColor("#9FA1A8"));
                    tvPrice.setTextColor(Color.parseColor("#277DFA"));
                    tvXinpin.setTextColor(Color.parseColor("#9FA1A8"));

                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_shang), null);
                    tvXinpin.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_nor), null);

                    mPageNum=1;
                }

                // Both branches reach this refresh, so every price tap reloads page 1.
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);
                break;
            case R.id.tv_xinpin:
                // Like tv_zonghe, this is ignored when already selected.
                if(isNewProd) return;


                isNewProd=true;
                isZonghe=false;
                isPrice=false;
                // Sort 4 with sort type 2, marked by the sel time icon.
                mSort=4;
                mSortType=2;
                mSearchWorksVo.setSort(mSort);
                mSearchWorksVo.setSortType(mSortType);

                tvZonghe.setTextColor(Color.parseColor("#9FA1A8"));
                tvPrice.setTextColor(Color.parseColor("#9FA1A8"));
                tvXinpin.setTextColor(Color.parseColor("#277DFA"));

                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_normal), null);
                tvXinpin.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_work_search_time_sel), null);

                mPageNum=1;
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);
                break;
            case R.id.tv_xianhuo:

                // Toggles independently of the sort flags: each tap flips isXianHuo and moves
                // mState between 0 and 6.
                if(isXianHuo){
                    tvXianhuo.setTextColor(Color.parseColor("#9FA1A8"));
                    isXianHuo=false;
                    mState=0;
                }else {
                    tvXianhuo.setTextColor(Color.parseColor("#277DFA"));
                    isXianHuo=true;
                    mState=6;
                }

                // Tells the host activity the new toggle state before the list reloads.
                worksListActivity.selXianHuo(isXianHuo);
                mSearchWorksVo.setState(mState);
                mPageNum=1;
                mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);
                break;
            case R.id.iv_shaixuan:
                // Opens the host's drawer; no request is sent here.
                worksListActivity.openDrawer();
                break;
        }
    }

    /**
     * Copies shop ids, category codes and state from the given query into mSearchWorksVo, leaving
     * the sort fields alone, then reloads page 1. It also sets tvXianhuo's color and isXianHuo
     * from whether that state is 6.
     */
    public void selDrawQueding(SearchWorksVo searchWorksVo) {

        mPageNum=1;
        mSearchWorksVo.setShopIds(searchWorksVo.getShopIds());
        mSearchWorksVo.setCategoryCodes(searchWorksVo.getCategoryCodes());
        mSearchWorksVo.setState(searchWorksVo.getState());

        if(searchWorksVo.getState()==6){
            tvXianhuo.setTextColor(Color.parseColor("#277DFA"));
            isXianHuo=true;
        }else {
            tvXianhuo.setTextColor(Color.parseColor("#9FA1A8"));
            isXianHuo=false;
        }
        mPresenter.appSearch(mPageNum,10,mSearchWorksVo,true);

    }
}
