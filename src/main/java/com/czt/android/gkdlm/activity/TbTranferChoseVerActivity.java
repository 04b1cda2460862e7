/*
 * Shows one work's title, studio name, image and a four-column grid of its versions, and opens an
 * offer screen for the version tapped. The work id comes from the starting intent and is passed to
 * the presenter, whose callback showWorkDetail stores the detail and fills the views and the grid.
 * The grid gets items only in that same callback, so the detail field is set before any version
 * can be tapped.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TbTranferChoseVerListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.WorksDetailForTransferVo;
import com.czt.android.gkdlm.presenter.TbTranferChoseVerPresenter;
import com.czt.android.gkdlm.views.TbTranferChoseVerMvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.io.Serializable;

public class TbTranferChoseVerActivity extends BaseMvpActivity<TbTranferChoseVerMvpView, TbTranferChoseVerPresenter> implements TbTranferChoseVerMvpView {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_studio_name)
    TextView tvStudioName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TbTranferChoseVerListAdapter mAdapter;

    private int mWorkId;
    /**
     * Set only in showWorkDetail; the item click reads its title to pass on as the work name.
     */
    private WorksDetailForTransferVo mWorksDetailForTransferVo;


    @Override
    public TbTranferChoseVerPresenter initPresenter() {
        return new TbTranferChoseVerPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbtranfer_chose_ver);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        mAdapter = new TbTranferChoseVerListAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(baseData.mContext, 4);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
    }


    private void initData() {
        // A missing "work_id" extra gives 0, which is still passed to the presenter.
        mWorkId = getIntent().getIntExtra("work_id", 0);
        mPresenter.getWorkDetail(mWorkId);
    }

    private void initLisenter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, TbTranferOfferActivity.class);
                intent.putExtra("work_name", mWorksDetailForTransferVo.getTitle());
                // The cast chooses the Serializable overload of putExtra; if a version item does
                // not implement Serializable it throws ClassCastException.
                intent.putExtra("ver_data", (Serializable) mAdapter.getData().get(position));
                intent.putExtra("work_id", mWorkId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showWorkDetail(WorksDetailForTransferVo data) {
        // A null detail leaves the screen and the stored detail unchanged.
        if (data == null) {
            return;
        }
        this.mWorksDetailForTransferVo = data;
        tvVersionName.setText(data.getTitle());
        tvStudioName.setText(data.getWorkRoomName());
        // The 4 dp radius is converted to pixels, and rounding is turned on for all four corners.
        RoundedCornersTransform transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);
        Glide.with(baseData.mContext).load(data.getTitleImage())
                .apply(new RequestOptions().transform(transform))
                .into(ivPic);

        mAdapter.setNewData(data.getVersionInfoVoList());
    }

    @Override
    protected CharSequence getCustomeTitle() {
        // Returned to the base activity as this screen's title.
        return "选择作品版本";
    }
}
