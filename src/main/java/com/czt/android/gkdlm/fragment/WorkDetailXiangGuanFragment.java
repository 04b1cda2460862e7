/*
 * Shows a work's info entries in a vertical list, with a footer that holds a horizontal list of
 * related works. The owner pushes a WorksDetailVo through setData, which refreshes both lists.
 * Tapping a related work opens another WorkDetailNewActivity for it, unless the fragment is in
 * seller mode. setData uses footerWorkListItemAdapter, which only exists after initView.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.adapter.FooterWorkListItemAdapter;
import com.czt.android.gkdlm.adapter.WorkDetaInfoListAdapter;
import com.czt.android.gkdlm.bean.WorksBaseInfo;
import com.czt.android.gkdlm.bean.WorksDetailVo;
import com.czt.android.gkdlm.presenter.WorkDetailXiangGuanPresenter;
import com.czt.android.gkdlm.views.WorkDetailXiangGuanMvpView;

public class WorkDetailXiangGuanFragment extends BaseMvpFragment<WorkDetailXiangGuanMvpView, WorkDetailXiangGuanPresenter> implements WorkDetailXiangGuanMvpView {

    Unbinder unbinder;
    @BindView(R.id.recyclerView_title)
    RecyclerView recyclerViewTitle;
    /**
     * The last value passed to setData. initView reads it so the footer can be filled if the data
     * is already stored.
     */
    private WorksDetailVo mWorksDetailVo;
    /**
     * The footer's list view. ButterKnife does not bind it, so it is looked up by hand in
     * initView.
     */
    private RecyclerView recyclerView_work;
    private FooterWorkListItemAdapter footerWorkListItemAdapter;
    /**
     * When true, taps on related works are ignored.
     */
    private boolean isSeller=false;
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_detail_xiangguan, null);
    }

    @Override
    public WorkDetailXiangGuanPresenter initPresenter() {
        return new WorkDetailXiangGuanPresenter();
    }

    /**
     * Built when the fragment object is created, so it exists before initView and outlives each
     * view.
     */
    private WorkDetaInfoListAdapter workDetaInfoListAdapter = new WorkDetaInfoListAdapter(null);

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        isSeller = getArguments().getBoolean("is_seller",false);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerViewTitle.setAdapter(workDetaInfoListAdapter);
        recyclerViewTitle.setLayoutManager(manager);

        // The footer layout is inflated on its own, and its RecyclerView is found with
        // findViewById because it is not part of the bound layout.
        View footerView = LayoutInflater.from(baseData.mContext).inflate(R.layout.footer_work_detail_xiangguan, null);
        recyclerView_work = (RecyclerView) footerView.findViewById(R.id.recyclerView_work);
        footerWorkListItemAdapter = new FooterWorkListItemAdapter(null);
        // Fills the footer from data stored before this view was built, if there is any.
        if (mWorksDetailVo != null) {
            footerWorkListItemAdapter.setNewData(mWorksDetailVo.getRelateList());
        }
        LinearLayoutManager manager1 = new LinearLayoutManager(baseData.mContext);
        // Related works scroll sideways.
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_work.setAdapter(footerWorkListItemAdapter);
        recyclerView_work.setLayoutManager(manager1);
        // The info adapter is a field that outlives the view, so old footers are cleared first.
        // This keeps exactly one footer when the view is rebuilt.
        workDetaInfoListAdapter.removeAllFooterView();
        workDetaInfoListAdapter.addFooterView(footerView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        footerWorkListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isSeller){
                    return;
                }
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // The related work's id is passed under the "guid" extra.
                intent.putExtra("guid", footerWorkListItemAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setData(WorksDetailVo vo){
        mWorksDetailVo = vo;
        // Both lists are replaced at once, so vo must not be null.
        workDetaInfoListAdapter.setNewData(mWorksDetailVo.getInfoList());
        footerWorkListItemAdapter.setNewData(mWorksDetailVo.getRelateList());
    }


}
