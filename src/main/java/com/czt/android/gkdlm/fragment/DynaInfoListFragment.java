/*
 * Shows one category's list of info posts in a RecyclerView, using either a small-item or a
 * big-item layout, and pages through it with load-more. initView reads the fragment arguments into
 * a MovingQueryBean and attaches one of the two adapters. initData requests the first page through
 * the presenter. The presenter then calls back showData, showLoadMoreComplete or showLoadMoreEnd.
 * Both adapters are always fed the same data and the same load-more state, so either one can be
 * the visible one.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.adapter.DynamicInfoItemBigAdapter;
import com.czt.android.gkdlm.adapter.DynamicInfoItemSmaAdapter;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.DynaInfoListPresenter;
import com.czt.android.gkdlm.views.DynaInfoListMvpView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DynaInfoListFragment extends BaseMvpFragment<DynaInfoListMvpView, DynaInfoListPresenter> implements DynaInfoListMvpView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Both adapters are created and fed, but only one is attached to recyclerView, chosen in
     * initView by mCategoryType.
     */
    private DynamicInfoItemSmaAdapter mSmallAdapter;
    private DynamicInfoItemBigAdapter mBigAdapter;
    private ShareDialog mShareDialog;
    private String mCategoryCode;//分类平台码
    /**
     * Query sent on every page request; it keeps the category code, the info types and the type
     * "INFO", and load-more overwrites its lastId.
     */
    private MovingQueryBean mMovingQueryBean;
    private String mCategoryType;//区分大图 小图。


    //补款
    private String[] mIsBkList = {"SUPPLEMENT"};
    //非补款
    private String[] mNotBkList = {"PENDING_RESERVATION","RESERVE","EXIT_GOODS"};


    @Override
    public DynaInfoListPresenter initPresenter() {
        return new DynaInfoListPresenter();
    }

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        mShareDialog = new ShareDialog();
        mMovingQueryBean = new MovingQueryBean();
        // Assumes arguments were set; category_type must also be non-null, because equals is
        // called on it below.
        boolean bukuan = getArguments().getBoolean("is_bukuan", false);
        mCategoryCode = getArguments().getString("category_code");
        mCategoryType = getArguments().getString("category_type");
        mMovingQueryBean.setCategoryCode(mCategoryCode);
        if(bukuan){//是否是补款。
            mMovingQueryBean.setInfoTypes(mIsBkList);
        }else{
            mMovingQueryBean.setInfoTypes(mNotBkList);
        }

        // Both adapters start with no data and are filled later by showData.
        mSmallAdapter = new DynamicInfoItemSmaAdapter(null);
        mBigAdapter = new DynamicInfoItemBigAdapter(null);
        mMovingQueryBean.setType("INFO");
        LinearLayoutManager layoutManager = new LinearLayoutManager((baseData.mContext));
        recyclerView.setLayoutManager(layoutManager);
        // Only the exact value "SMALL" selects the small layout; any other value shows the big
        // adapter.
        if(mCategoryType.equals("SMALL")){
            recyclerView.setAdapter(mSmallAdapter);
        }else{
            recyclerView.setAdapter(mBigAdapter);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inf) {
        return inf.inflate(R.layout.fragment_dyna_info_list, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // true marks a first load, so showData replaces the adapters' contents instead of
        // appending.
        mPresenter.getPagedDynamicByType(mMovingQueryBean,true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSmallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, DynamicInfoDetailActivity.class);
                intent.putExtra("dynamic_info_id",mSmallAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mSmallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The id of the last loaded item is the paging cursor. For example, if the shown
                // items end with id 57, the next request carries lastId 57 with loadFirst false,
                // and showData appends the result.
                mMovingQueryBean.setLastId(mSmallAdapter.getData().get(mSmallAdapter.getData().size()-1).getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean,false);
            }
        },recyclerView);
        mBigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, DynamicInfoDetailActivity.class);
                intent.putExtra("dynamic_info_id",mBigAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mBigAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mMovingQueryBean.setLastId(mBigAdapter.getData().get(mBigAdapter.getData().size()-1).getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean,false);
            }
        },recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can release the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 当前日期则取前一周
     */
    private String getSevTime() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, -7);
        return TimeUtils.date2String(instance.getTime(), "yyyy-MM-dd");
    }



    @Override
    public void showData(List<DynamicVo> list,boolean loadFirst) {
        // The flag passed to the presenter comes back here. A first load replaces each adapter's
        // list, and a later page appends to it.
        if(loadFirst){
            mSmallAdapter.setNewData(list);
            // The big adapter gets its own copy of the list. Otherwise both adapters would hold
            // one list object, and each later addData would append the page to it twice.
            mBigAdapter.setNewData(list == null ? null : new ArrayList<DynamicVo>(list));
        }else{
            mSmallAdapter.addData(list);
            mBigAdapter.addData(list);
        }
    }

    @Override
    public void showLoadMoreComplete() {
        // Both adapters are updated so that whichever one is attached leaves its loading state.
        mSmallAdapter.loadMoreComplete();
        mBigAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        mSmallAdapter.loadMoreEnd();
        mBigAdapter.loadMoreEnd();
    }
}
