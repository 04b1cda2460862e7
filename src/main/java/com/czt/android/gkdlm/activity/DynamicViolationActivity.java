/*
 * A static screen for a dynamic with ILLEGAL status. It hides the toolbar and closes when the back
 * icon is tapped.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.DynamicViolationPresenter;
import com.czt.android.gkdlm.views.DynamicViolationMvpView;

/**
 * 违规
 */
public class DynamicViolationActivity extends BaseMvpActivity<DynamicViolationMvpView, DynamicViolationPresenter> implements DynamicViolationMvpView {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public DynamicViolationPresenter initPresenter() {
        return new DynamicViolationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_violation);
        ButterKnife.bind(this);
        // The toolbar is hidden after binding, so the layout's own back icon serves as the only
        // way back.
        hideToolBar();
    }

    /**
     * Bound with no View parameter, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
