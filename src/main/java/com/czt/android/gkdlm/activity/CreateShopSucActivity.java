/*
 * Shows a two-page pager with an indicator, plus a button that, after a login check, refreshes the
 * user's token and then loads the user info. The chain runs through the presenter: tv_go calls
 * getRefreshTokenData, which answers with showTokenSucss or showTokenUnable, and success triggers
 * getUserInfo, which answers in showUserInfo. One loading indicator spans the whole chain and is
 * hidden at either end. For user type "AGENT", showUserInfo opens SellUserVerActivity with a page
 * address built from the user id and token.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.fragment.CreateShopSuc1Fragment;
import com.czt.android.gkdlm.fragment.CreateShopSuc2Fragment;
import com.czt.android.gkdlm.presenter.CreateShopSucPresenter;
import com.czt.android.gkdlm.views.CreateShopSucMvpView;
import com.tmall.ultraviewpager.UltraViewPager;

public class CreateShopSucActivity extends BaseMvpActivity<CreateShopSucMvpView, CreateShopSucPresenter> implements CreateShopSucMvpView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    UltraViewPager viewpager;
    @BindView(R.id.tv_go)
    TextView tvGo;


    private CommonPagerAdapter commonPagerAdapter;
    private CreateShopSuc1Fragment createShopSuc1Fragment;
    private CreateShopSuc2Fragment createShopSuc2Fragment;

    @Override
    public CreateShopSucPresenter initPresenter() {
        return new CreateShopSucPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop_suc);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }


    private void initView() {
        hideToolBar();
        createShopSuc1Fragment = new CreateShopSuc1Fragment();
        createShopSuc2Fragment = new CreateShopSuc2Fragment();
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        commonPagerAdapter.setFragments(createShopSuc1Fragment, createShopSuc2Fragment);
        viewpager.setAdapter(commonPagerAdapter);

        // initIndicator comes before getIndicator, and build comes last because it applies the
        // configured settings.
        viewpager.initIndicator();
        viewpager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#D8D8D8"))
                .setNormalColor(Color.parseColor("#E9ECEF"))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        viewpager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        viewpager.getIndicator().build();
    }


    private void initData() {

    }

    private void initLisenter() {

    }

    @OnClick({R.id.iv_back, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes the activities above MainActivity and keeps MainActivity itself,
                // because the second argument is false.
                ActivityUtils.finishToActivity(MainActivity.class,false);
                break;
            case R.id.tv_go:
                // When checkLogin(true) returns false the method stops here, with no loading shown
                // and no request sent.
                if (!baseData.checkLogin(true)){
                    return;
                }
                // Loading stays visible until showTokenUnable or showUserInfo hides it.
                // showTokenSucss leaves it up for the second request.
                showLoading();
                mPresenter.getRefreshTokenData(BaseData.getUserData().getUserId(), BaseData.getUserData().getRefreshToken());
                break;
        }
    }


    @Override
    public void showTokenUnable() {
        hideLoading();
        baseData.showToast("请重新登录");
        // Both the cached user data and the user info are cleared before the user is sent to SMS
        // login, so later checks see a logged-out state.
        BaseData.setUserData(null);
        BaseData.setUserInfo(null);
        Intent intent = new Intent(baseData.mContext, SmsLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showTokenSucss() {
        // The user info is fetched only after the token refresh succeeds.
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        hideLoading();
        // Cached before the type check, which reads the value back from BaseData.
        BaseData.setUserInfo(userInfo);
        // equals is called on the user type, so a null type throws here. Any type other than
        // "AGENT" ends the chain with loading already hidden.
        if (BaseData.getUserInfo().getUserType().equals("AGENT")){
            Intent intent = new Intent(baseData.mContext, SellUserVerActivity.class);
            // Passed under "open_url". The query joins the user id, the current token and client
            // ANDROID.
            intent.putExtra("open_url","https://www.app.example/share/Change?userId="+BaseData.getUserData().getUserId()+"&token="+BaseData.getUserData().getToken()+"&client=ANDROID");
            startActivity(intent);
        }
    }
}
