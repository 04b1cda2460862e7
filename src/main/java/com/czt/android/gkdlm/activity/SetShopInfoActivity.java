/*
 * Shows the user's mobile number, asks for a shop name and creates the shop through
 * SetShopInfoPresenter. A non-blank trimmed name calls createShop and shows a loading indicator.
 * The presenter answers through showCreateShopSuc, which hides loading and opens
 * CreateShopSucActivity.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Shop;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.SetShopInfoPresenter;
import com.czt.android.gkdlm.views.SetShopInfoMvpView;

public class SetShopInfoActivity extends BaseMvpActivity<SetShopInfoMvpView, SetShopInfoPresenter> implements SetShopInfoMvpView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_go)
    TextView tvGo;


    @Override
    public SetShopInfoPresenter initPresenter() {
        return new SetShopInfoPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_shop_info);
        // Binding must come after setContentView, so the views exist, and before initView, which
        // reads tvPhone.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        tvPhone.setText(BaseData.getUserInfo().getMobile());
    }
    @Override
    protected CharSequence getCustomeTitle() {
        return "店铺基本信息";
    }

    private void initData() {

    }

    private void initLisenter() {

    }


    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // The name is trimmed both for the check and for the request. "  My Shop " is sent as "My
        // Shop", and a name of only spaces shows the prompt instead.
        if (!TextUtils.isEmpty(etShopName.getText().toString().trim())) {
            showLoading();
            mPresenter.createShop(etShopName.getText().toString().trim());
        } else {
            m.showToast("请先填写店铺名称");
        }

    }

    @Override
    public void showCreateShopSuc(Shop shop) {
        // Hides loading and opens the success screen; this activity stays on the back stack.
        hideLoading();
        Intent intent = new Intent(m.mContext, CreateShopSucActivity.class);
        startActivity(intent);
    }
}
