/*
 * Shows a list of image URLs as a three-column grid and opens a full-screen, swipeable preview
 * when a tile is tapped. The images come from setImageList, which the owner calls, not from the
 * presenter. The same list feeds both the adapter and the tap handler, so a tile's position is
 * also its index in the preview.
 */
package com.czt.android.gkdlm.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.adapter.WorkDetaPicItemAdapter;
import com.czt.android.gkdlm.presenter.WorkDetailPicListPresenter;
import com.czt.android.gkdlm.views.WorkDetailPicListMvpView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailPicListfragment extends BaseMvpFragment<WorkDetailPicListMvpView, WorkDetailPicListPresenter> implements WorkDetailPicListMvpView {


    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WorkDetaPicItemAdapter mAdapter;
    /**
     * The list last passed to setImageList. The adapter shows it and startThumbUrl reads it, so
     * the two stay in step.
     */
    private List<String> mDatas;
    private boolean isSeller = false;

    @Override
    public WorkDetailPicListPresenter initPresenter() {
        return new WorkDetailPicListPresenter();
    }

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        isSeller = getArguments().getBoolean("is_seller",false);
        mAdapter = new WorkDetaPicItemAdapter(null);
        // Three columns, so images are laid out in rows of three.
        GridLayoutManager manager = new GridLayoutManager(baseData.mContext, 3);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes mDatas, which is still null if setImageList has not been called;
                // startThumbUrl then does nothing.
                startThumbUrl(position, mDatas);
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_work_detail_pic_list, null);
    }

    /**
     * Uses mAdapter, so it must be called after initView has created the adapter.
     */
    public void setImageList(List<String> datas) {
        mDatas = datas;
        mAdapter.setNewData(mDatas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void startThumbUrl(int position, List<String> imageUrls) {
        // A null or empty list opens nothing.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        final ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        infos.clear();
        // Builds one ThumbViewInfo for each URL, in list order, each with an empty Rect for its
        // bounds.
        for (int i = 0; i < imageUrls.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(imageUrls.get(i));
            info.setBounds(bounds);
            infos.add(info);
        }
//大图
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

}
