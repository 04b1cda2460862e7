/*
 * Shows the info center for one category: it reads a serialized category from the launching
 * intent, fills the header with its name, seven-day count and banner, and puts two list fragments
 * under the 新品 and 补款 tabs. initData then builds the share dialog's payload from the same category
 * and asks the presenter for that category by code. The presenter's reply comes back through
 * showData, which writes the view count. onCreate must bind views before initView runs, and
 * initView must create mDynamicVo and set prodSortTypeChild before initData uses them.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicShareBean;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.fragment.DynaInfoListFragment;
import com.czt.android.gkdlm.presenter.DynamicInfoCenterPresenter;
import com.czt.android.gkdlm.views.DynamicInfoCenterMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态 资讯中心
 */

public class DynamicInfoCenterActivity extends BaseMvpActivity<DynamicInfoCenterMvpView,DynamicInfoCenterPresenter> implements DynamicInfoCenterMvpView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    /**
     * Category taken from the intent extra "data". initView and initData both read its name, code,
     * type and banner.
     */
    private ProdSortTypeChild prodSortTypeChild;
    /**
     * Share payload. It is created empty in initView and filled in initData before being handed to
     * the share dialog.
     */
    private DynamicVo mDynamicVo;

    private ShareDialog mShareDialog;
    private CommonPagerAdapter mPagerAdapter;
    private DynaInfoListFragment fragment1, fragment2;

    @Override
    public DynamicInfoCenterPresenter initPresenter() {
        return new DynamicInfoCenterPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_info_center);
        // Binding has to happen before initView, which writes to every bound header view and to
        // the pager.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        mShareDialog=new ShareDialog();
        mDynamicVo=new DynamicVo();
        // Lets the layout extend under the status bar. With the toolbar hidden, the header image
        // can reach the top edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        prodSortTypeChild= (ProdSortTypeChild) getIntent().getSerializableExtra("data");
        // The header is filled only when the extra is present. The fragment arguments and initData
        // below read the category's getters directly.
        if(prodSortTypeChild!=null){
            tvName.setText(prodSortTypeChild.getName());
            tvHot.setText("最近7天"+prodSortTypeChild.getSevenDaysNums()+"条情报");
            // With a null or empty banner, ivPic keeps whatever its layout shows, and no Glide
            // request is made.
            if(prodSortTypeChild.getBanner()!=null&&!TextUtils.isEmpty(prodSortTypeChild.getBanner())){
                Glide.with(m.mContext).load(prodSortTypeChild.getBanner()).into(ivPic);
            }
        }
        fragment1 = new DynaInfoListFragment();
        fragment2 = new DynaInfoListFragment();

        // Both fragments get the same category code and type. Only is_bukuan differs: false for
        // the first tab and true for the second.
        Bundle bundle1 = new Bundle();
        bundle1.putString("category_code", prodSortTypeChild.getCode());
        bundle1.putString("category_type", prodSortTypeChild.getType());
        bundle1.putBoolean("is_bukuan",false);

        Bundle bundle2 = new Bundle();
        bundle2.putString("category_code", prodSortTypeChild.getCode());
        bundle2.putString("category_type", prodSortTypeChild.getType());
        bundle2.putBoolean("is_bukuan",true);

        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);

        // Titles and fragments pair up by position: index 0 is fragment1 (is_bukuan false) and
        // index 1 is fragment2 (is_bukuan true).
        mPagerAdapter.setTitles("新品", "补款");
        mPagerAdapter.setFragments(fragment1, fragment2);
        viewpager.setAdapter(mPagerAdapter);
        // A limit of 2 keeps both fragments alive, so switching tabs does not rebuild either list.
        viewpager.setOffscreenPageLimit(2);
        // The tab bar is attached after the adapter is set, so it can create its two title views
        // from the adapter's titles.
        slidingTablayout.setViewPager(viewpager);

        // Initial styling: tab 0 is black and tab 1 is grey with normal weight. getTitleView(1)
        // exists only after setViewPager has created both tabs.
        slidingTablayout.setCurrentTab(0);
        slidingTablayout.getTitleView(0).setTextColor(Color.parseColor("#000000"));
        slidingTablayout.getTitleView(1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        slidingTablayout.getTitleView(1).setTextColor(Color.parseColor("#6B6B6B"));

    }

    private void initData() {

        DynamicShareBean bean=new DynamicShareBean();
        bean.setContent("冲！冲！冲！");
        bean.setTitle("最及时、最全面的"+prodSortTypeChild.getName()+"情报");
        bean.setImgUrl(prodSortTypeChild.getBanner());
        // The share link is the fixed prefix plus the category code.
        bean.setH5Url("https://www.app.example/share/dynamic_center/"+prodSortTypeChild.getCode());
        mDynamicVo.setDynamicShareBean(bean);
        List<String> imgList=new ArrayList<>();
        imgList.add(prodSortTypeChild.getBanner());
        mDynamicVo.setImgList(imgList);
        mShareDialog.setData(mDynamicVo);


        // The answer arrives asynchronously through showData.
        mPresenter.getCategoryByCode(prodSortTypeChild.getCode());
    }

    private void initLisenter() {
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * One handler for both icons. Back closes the screen, and share opens the dialog with the
     * payload set in initData.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                mShareDialog.show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    public void showData(ProdSortTypeChild data) {
        // For example, a category with 120 views shows "120次浏览".
        tvLookNum.setText(data.getViews()+"次浏览");
    }
}
