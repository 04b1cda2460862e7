/*
 * Shows a screen with the toolbar hidden, a back icon and one option entry, and routes clicks on
 * both through onViewClicked. The back icon closes the screen and the option opens
 * ReproducedFromActivity. initData and initLisenter are called from onCreate but have empty
 * bodies.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.ChoseMovingTypePresenter;
import com.czt.android.gkdlm.views.ChoseMovingTypeMvpView;

public class ChoseMovingTypeActivity extends BaseMvpActivity<ChoseMovingTypeMvpView, ChoseMovingTypePresenter> implements ChoseMovingTypeMvpView {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_zhuanzai)
    LinearLayout llZhuanzai;

    @Override
    public ChoseMovingTypePresenter initPresenter() {
        return new ChoseMovingTypePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_moving_type);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        // With the toolbar hidden, the layout's own img_back handles going back.
        hideToolBar();
    }

    private void initData() {
    }

    private void initLisenter() {
    }


    @OnClick({R.id.img_back, R.id.ll_zhuanzai})
    public void onViewClicked(View view) {
        // Ids other than these two fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_zhuanzai:
                // This screen does not finish here, so returning from ReproducedFromActivity lands
                // back on it.
                startActivity(new Intent(m.mContext, ReproducedFromActivity.class));
                break;
        }
    }
}
