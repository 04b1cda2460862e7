/*
 * Runs the discovery screen: a banner, a horizontal studio list, a vertical IP list, three
 * upcoming-item slots and a three-page pager of FindHotProdFragment lists. initView builds the
 * adapters, pages and banner settings, and initListener then attaches click and page handlers to
 * them, so initView has to run first. initData starts four independent presenter requests; each
 * result comes back through its own show method, which fills the matching view and stores the data
 * that click handlers later read (mBannerList, mWillBeAroundResp). Pull-to-refresh reruns initData
 * and each page's initData, and the tab labels and pager are kept in step through mHotProdType and
 * a shared highlight style.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.HotStudioActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSortActivity;
import com.czt.android.gkdlm.activity.SearchActivity;
import com.czt.android.gkdlm.activity.VisitDailyActivity;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.FindHotIPAdapter;
import com.czt.android.gkdlm.adapter.FindHotStudioListAdapter;
import com.czt.android.gkdlm.bean.AroundItemModel;
import com.czt.android.gkdlm.bean.BannerResInfo;
import com.czt.android.gkdlm.bean.FindHotStudioWorksInfo;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.WillBeAroundResp;
import com.czt.android.gkdlm.presenter.FindPresenter;
import com.czt.android.gkdlm.utils.GlideImageLoader;
import com.czt.android.gkdlm.views.FindMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */

public class FindFragment extends BaseMvpFragment<FindMvpView, FindPresenter> implements FindMvpView {
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    /**
     * Only pull-to-refresh is enabled (load-more is switched off in initView); the refresh ends in
     * showHotStudioListData, showProdDataFail or showFailMsg.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Horizontal list of studios; tapping a row opens HomeStudioActivity with that row's id.
     */
    @BindView(R.id.recyclerview_hot_studio)
    RecyclerView recyclerviewHotStudio;
    /**
     * Vertical list that scrolls with the outer content, because its own nested scrolling is
     * disabled in initView.
     */
    @BindView(R.id.recyclerview_hot_ip)
    RecyclerView recyclerviewHotIP;//ip
    /**
     * Banner images come from showBannerListData; a click position indexes mBannerList, which
     * holds the same items in the same order.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_hot_studio)
    TextView tvHotStudio;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_find_sort)
    ImageView ivFindSort;

    /**
     * Holds the three tab labels; its top offset is copied into tab_top in initView.
     */
    @BindView(R.id.ll_tab)
    LinearLayout llTab;//分类tab栏

    /**
     * Tab labels map to pager pages as tvYuliu to 0 (PENDING_RESERVATION), tvYuding to 1 (RESERVE)
     * and tvXianhuo to 2 (EXIT_GOODS), which is not the order the fields are declared in.
     */
    @BindView(R.id.tv_xianhuo)
    TextView tvXianhuo;
    @BindView(R.id.tv_yuliu)
    TextView tvYuliu;
    @BindView(R.id.tv_yuding)
    TextView tvYuding;

    /**
     * Hosts the three FindHotProdFragment pages; page index decides which tab label is
     * highlighted.
     */
    @BindView(R.id.ultraviewpager)
    ViewPager ultraviewpager;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Three upcoming-item slots; slot n shows item n-1 of mWillBeAroundResp's list and opens
     * VisitDailyActivity for it.
     */
    @BindView(R.id.ll_mrbg_bg)
    LinearLayout llMrbgBg;
    @BindView(R.id.rl_mrbg_item_bg1)
    RelativeLayout rlMrbgItemBg1;
    @BindView(R.id.rl_mrbg_item_bg2)
    RelativeLayout rlMrbgItemBg2;
    @BindView(R.id.rl_mrbg_item_bg3)
    RelativeLayout rlMrbgItemBg3;
    @BindView(R.id.iv_mrbg_item1)
    ImageView ivMrbgItem1;
    @BindView(R.id.iv_mrbg_item2)
    ImageView ivMrbgItem2;
    @BindView(R.id.iv_mrbg_item3)
    ImageView ivMrbgItem3;
    @BindView(R.id.tv_mrbg_item_title1)
    TextView tvMrbgItemTitle1;
    @BindView(R.id.tv_mrbg_item_title2)
    TextView tvMrbgItemTitle2;
    @BindView(R.id.tv_mrbg_item_title3)
    TextView tvMrbgItemTitle3;
    @BindView(R.id.tv_mrbg_item_num1)
    TextView tvMrbgItemNum1;
    @BindView(R.id.tv_mrbg_item_num2)
    TextView tvMrbgItemNum2;
    @BindView(R.id.tv_mrbg_item_num3)
    TextView tvMrbgItemNum3;

    /**
     * Banner source data, replaced whole in showBannerListData and read by the banner click
     * handler to find the product id.
     */
    private List<BannerResInfo> mBannerList;
    /**
     * 热门工作室分页数
     */
    private int mHotStudioPageMum = 1;

    /**
     * Image URLs handed to the banner; created in initData, so showBannerListData must not run
     * before initData.
     */
    private List<String> mBannerDatas;//banner图片列表
    /**
     * Reset to 1 on every reload and every tab change.
     */
    private int mPage = 1;//分页参数

    /**
     * The three pages are kept as fields so pull-to-refresh can call initData on each of them
     * directly.
     */
    private FindHotProdFragment findHotProdFragment1;
    private FindHotProdFragment findHotProdFragment2;
    private FindHotProdFragment findHotProdFragment3;
    /**
     * Built on the child fragment manager so the pages' lifecycles are nested inside this
     * fragment's.
     */
    private CommonPagerAdapter mPagerAdapter;

    @Override
    public FindPresenter initPresenter() {
        // Hook used by BaseMvpFragment to create the presenter that serves the FindMvpView
        // callbacks below.
        return new FindPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        tab_top = llTab.getTop();
        // Child fragment manager, because the pager's pages live inside this fragment rather than
        // the activity.
        mPagerAdapter=new CommonPagerAdapter(getChildFragmentManager());

        // The cast requires tvSearch's parent to supply MarginLayoutParams; other params types
        // would throw ClassCastException here.
        searchLayoutParams=(ViewGroup.MarginLayoutParams) tvSearch.getLayoutParams();
        // dp2px scales by screen density, e.g. at density 3 the 43dp top margin below becomes
        // 129px.
        LL_SEARCH_MIN_TOP_MARGIN = ConvertUtils.dp2px(0);
        LL_SEARCH_MAX_TOP_MARGIN = ConvertUtils.dp2px(43);
        // Widths are screen width minus a fixed gap: on a 1080px screen at density 3, max is 1080
        // - 96 = 984px and min is 1080 - 405 = 675px.
        LL_SEARCH_MAX_WIDTH = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);
        LL_SEARCH_MIN_WIDTH = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(135);
        LL_SEARCH_MIN_LEFT_MARGIN = ConvertUtils.dp2px(10);
        LL_SEARCH_MAX_LEFT_MARGIN = ConvertUtils.dp2px(0);
        /**
         * 热门工作室列表
         */
        findHotStudioListAdapter = new FindHotStudioListAdapter(null);
        // The studio adapter starts with null data and is filled later by showHotStudioListData;
        // this manager lays it out horizontally.
        LinearLayoutManager ms = new LinearLayoutManager(baseData.mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewHotStudio.setLayoutManager(ms);
        recyclerviewHotStudio.setAdapter(findHotStudioListAdapter);

        /**
         * 热门IP列表
         */
        findHotIPAdapter = new FindHotIPAdapter(null);
        // Default orientation is vertical, so the IP list stacks top to bottom.
        LinearLayoutManager ms2 = new LinearLayoutManager(baseData.mContext);
        recyclerviewHotIP.setLayoutManager(ms2);
        recyclerviewHotIP.setAdapter(findHotIPAdapter);
        // With nested scrolling off, the IP list does not drive the outer scroll and refresh
        // behaviour itself, so the surrounding layout scrolls as one piece.
        recyclerviewHotIP.setNestedScrollingEnabled(false);




        // Each page gets the same fragment class and a different "hot_prod_list_code" argument;
        // arguments are set before the pages are handed to the adapter.
        findHotProdFragment1 = new FindHotProdFragment();
        findHotProdFragment2 = new FindHotProdFragment();
        findHotProdFragment3 = new FindHotProdFragment();
        Bundle b1=new Bundle();
        Bundle b2=new Bundle();
        Bundle b3=new Bundle();
        b1.putString("hot_prod_list_code", "PENDING_RESERVATION");
        b2.putString("hot_prod_list_code", "RESERVE");
        b3.putString("hot_prod_list_code", "EXIT_GOODS");
        findHotProdFragment1.setArguments(b1);
        findHotProdFragment2.setArguments(b2);
        findHotProdFragment3.setArguments(b3);
        // Order here fixes the page indices the tab code relies on: 0 PENDING_RESERVATION, 1
        // RESERVE, 2 EXIT_GOODS.
        mPagerAdapter.setFragments(findHotProdFragment1,findHotProdFragment2,findHotProdFragment3);

        ultraviewpager.setAdapter(mPagerAdapter);
        ultraviewpager.setCurrentItem(0);
        // A limit of 3 exceeds the 2 neighbours any page can have, so all three pages stay created
        // while switching tabs.
        ultraviewpager.setOffscreenPageLimit(3);






        // Starts empty so mBannerList is non-null before any banner data arrives.
        mBannerList = new ArrayList<>();


        new GridLayoutManager(baseData.mContext, 2);

        // Only pull-down refresh is used; paging of the product lists is left to the page
        // fragments.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        // Banner settings are applied now; images are set and start() is called only once data
        // arrives.
        initBanner();
    }

    /**
     * Configures the banner only: Glide-based loading, depth-page transition and auto-play with
     * 2000 ms between slides; showBannerListData must call start() afterwards.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
    }

    @Override
    protected void initData() {
        // Resets paging state, then issues four independent requests whose results arrive in the
        // matching show methods.
        super.initData();
        // A fresh list on every call keeps a refresh from appending the new images after the old
        // ones.
        mBannerDatas = new ArrayList<>();
        mPage = 1;
        isRefresh = true;

        // Requests page mHotStudioPageMum with 10 studios per page; true makes
        // showHotStudioListData replace rather than append.
        mPresenter.findAllWorkRoom(mHotStudioPageMum, 10, true);

        // "SLIDE_SHOW" selects the banner items; the response lands in showBannerListData.
        mPresenter.findByType("SLIDE_SHOW");//轮播图

        // Results go to showWillBeAroundData and showIPListData respectively.
        mPresenter.findWillBeAroundToApp();//即将出演模块
        mPresenter.findHotIP();//热门IP

    }

    /**
     * Defaults to page 0's list code, matching the pager's starting item.
     */
    private String mHotProdType = "PENDING_RESERVATION";//热品类型，默认预留

    @Override
    protected void initListener() {
        super.initListener();
        // Styling is done in onPageScrolled, which fires repeatedly while dragging with position
        // set to the leftmost visible page; a swipe from page 0 to 1 keeps tab 0 highlighted until
        // the pager settles on 1.
        ultraviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each branch sets the list code and highlights one label (accent colour, bold,
                // 16sp) while the other two go grey, normal weight, 15sp; the same settings appear
                // in the tab click cases.
                if(position==0){
                    isRefresh = true;
                    mPage = 1;
                    mHotProdType = "PENDING_RESERVATION";//预留
                    tvYuliu.setTextColor(Color.parseColor("#F85590"));
                    tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                    tvYuding.setTextColor(Color.parseColor("#888888"));
                    tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                }else if(position==1){
                    isRefresh = true;
                    mPage = 1;
                    mHotProdType = "RESERVE";//预定
                    tvYuding.setTextColor(Color.parseColor("#F85590"));
                    tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                    tvYuliu.setTextColor(Color.parseColor("#888888"));
                    tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                }else if(position==2){
                    isRefresh = true;
                    mPage = 1;
                    mHotProdType = "EXIT_GOODS";//现货
                    tvXianhuo.setTextColor(Color.parseColor("#F85590"));
                    tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                    tvYuliu.setTextColor(Color.parseColor("#888888"));
                    tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                    tvYuding.setTextColor(Color.parseColor("#888888"));
                    tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                    tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Passes the tapped studio's id as "work_room_id" to HomeStudioActivity.
        findHotStudioListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("work_room_id", findHotStudioListAdapter.getItem(position).getId());
                intent.setClass(baseData.mContext, HomeStudioActivity.class);
                startActivity(intent);
            }
        });
        //banner图点击
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                // The guid is narrowed to int and boxed again; the position is valid in
                // mBannerList because mBannerDatas was built from it in the same order.
                intent.putExtra("prodid", Integer.valueOf(mBannerList.get(position).getGuid().intValue()));
                startActivity(intent);

            }
        });
        // Opens WorksListActivity with the tapped IP's ids list under "ip_id_tag_list".
        findHotIPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<Integer> types = new ArrayList<>();
                types.add(findHotIPAdapter.getData().get(position).getId());
                Intent intent = new Intent(baseData.mContext, WorksListActivity.class);
                intent.putIntegerArrayListExtra("ip_id_tag_list", findHotIPAdapter.getData().get(position).getIps());
                startActivity(intent);
            }
        });

        // Reloads this fragment's sections and each page's list; the spinner stops when the studio
        // data or a failure callback arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                findHotProdFragment1.initData();
                findHotProdFragment2.initData();
                findHotProdFragment3.initData();
            }
        });

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent; the base class decides where the returned view goes.
        return inflater.inflate(R.layout.fragment_find, null);
    }

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @OnClick({R.id.iv_find_sort, R.id.iv_search, R.id.tv_search, R.id.tv_hot_studio,
            R.id.tv_xianhuo, R.id.tv_yuliu, R.id.tv_yuding, R.id.iv_saoyisao,
            R.id.rl_mrbg_item_bg1, R.id.rl_mrbg_item_bg2, R.id.rl_mrbg_item_bg3})
    public void onClick(View view) {
        // Handles every view listed in @OnClick above.
        switch (view.getId()) {
            // Each slot checks the list size first, e.g. with only two items loaded a tap on slot
            // 3 does nothing.
            case R.id.rl_mrbg_item_bg1:
                if (mWillBeAroundResp != null && mWillBeAroundResp.getList().size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("work_search_state", mWillBeAroundResp.getList().get(0).getState());
                    intent.putExtra("title", mWillBeAroundResp.getList().get(0).getName());
                    intent.setClass(baseData.mContext, VisitDailyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mrbg_item_bg2:
                if (mWillBeAroundResp != null && mWillBeAroundResp.getList().size() > 1) {
                    Intent intent = new Intent();
                    intent.putExtra("work_search_state", mWillBeAroundResp.getList().get(1).getState());
                    intent.putExtra("title", mWillBeAroundResp.getList().get(1).getName());
                    intent.setClass(baseData.mContext, VisitDailyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mrbg_item_bg3:
                if (mWillBeAroundResp != null && mWillBeAroundResp.getList().size() > 2) {
                    Intent intent = new Intent();
                    intent.putExtra("work_search_state", mWillBeAroundResp.getList().get(2).getState());
                    intent.putExtra("title", mWillBeAroundResp.getList().get(2).getName());
                    intent.setClass(baseData.mContext, VisitDailyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_find_sort:
                startActivity(new Intent(baseData.mContext, ProdSortActivity.class));
                break;
            // Requests camera and storage permission groups; only when all are granted does the
            // scanner open, and its result returns to onActivityResult under REQUEST_CODE_SCAN.
            case R.id.iv_saoyisao:
                //动态权限申请:1.相机权限 2.手机存储权限
                PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                Intent intent = new Intent(baseData.mContext, CaptureActivity.class);
                                /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，是否播放提示音  震动等动能
                                 * */

                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(true);//是否播放扫描声音
                                config.setShake(false);//是否震动
                                config.setDecodeBarCode(false);//是否扫描条形码
                                config.setReactColor(R.color.stroke_green);//设置扫描框四个角的颜色
                                config.setScanLineColor(R.color.stroke_green);//设置扫描线的颜色
                                config.setFullScreenScan(true);//是否全屏扫描

                                // The scanner reads its settings from the "zxingConfig" extra.
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // Any denied permission, temporary or permanent, ends here with a
                                // toast and no scan.
                                ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                            }
                        })
                        .request();

                break;
            case R.id.tv_hot_studio:
                startActivity(new Intent(baseData.mContext,HotStudioActivity.class));
                break;

            // Tab taps set the style directly and then move the pager; setCurrentItem also
            // triggers onPageScrolled, which reapplies the same settings.
            case R.id.tv_yuliu://预留
                isRefresh = true;
                mPage = 1;
                mHotProdType = "PENDING_RESERVATION";//预留
                tvYuliu.setTextColor(Color.parseColor("#F85590"));
                tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                tvYuding.setTextColor(Color.parseColor("#888888"));
                tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                tvXianhuo.setTextColor(Color.parseColor("#888888"));
                tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                ultraviewpager.setCurrentItem(0);
                break;
            case R.id.tv_yuding://预定
                isRefresh = true;
                mPage = 1;
                mHotProdType = "RESERVE";//预定
                tvYuding.setTextColor(Color.parseColor("#F85590"));
                tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                tvYuliu.setTextColor(Color.parseColor("#888888"));
                tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                tvXianhuo.setTextColor(Color.parseColor("#888888"));
                tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                ultraviewpager.setCurrentItem(1);
                break;
            case R.id.tv_xianhuo://现货
                isRefresh = true;
                mPage = 1;
                mHotProdType = "EXIT_GOODS";//现货
                tvXianhuo.setTextColor(Color.parseColor("#F85590"));
                tvXianhuo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                tvXianhuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);//16sp
                tvYuliu.setTextColor(Color.parseColor("#888888"));
                tvYuliu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvYuliu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                tvYuding.setTextColor(Color.parseColor("#888888"));
                tvYuding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//细体
                tvYuding.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);//15sp
                ultraviewpager.setCurrentItem(2);
                break;

            // The search icon and the search text both open SearchActivity.
            case R.id.iv_search:
                startActivity(new Intent(baseData.mContext, SearchActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(baseData.mContext, SearchActivity.class));
                break;

        }
    }

    /**
     * ll_tab距离顶部的距离
     */
    private int tab_top;
    private ViewGroup.MarginLayoutParams titleLayoutParams;


    /**
     * 获取搜索框的LayoutParams
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    /**
     * 设置ll_search最小（大）宽度：屏幕宽度减去固定宽度
     */
    private float LL_SEARCH_MIN_WIDTH;
    private float LL_SEARCH_MAX_WIDTH;
    /**
     * 设置ll_search最小、大的topMargin
     */
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private float LL_SEARCH_MAX_TOP_MARGIN;
    /**
     * 设置ll_search最小、大的leftMargin
     */

    private float LL_SEARCH_MIN_LEFT_MARGIN;
    private float LL_SEARCH_MAX_LEFT_MARGIN;//0

    /**
     * 热门工作室
     */
    private FindHotStudioListAdapter findHotStudioListAdapter;
    /**
     * 热门IP列表Adapter
     */
    private FindHotIPAdapter findHotIPAdapter;
    /**
     * Equals 16; onActivityResult matches on it to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 0x0010;
    /**
     * Set true whenever data is reloaded or the tab changes.
     */
    private boolean isRefresh = true;


    @BindView(R.id.iv_saoyisao)
    ImageView iv_saoyisao;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler against the
        // inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references once the view tree is gone, so none of them
        // may be used after this.
        unbinder.unbind();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果，打开对应商品详情
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    // The scanner returns the decoded text under "codedContent".
                    String result = data.getStringExtra("codedContent");
                    Integer prodId;
                    try {
                        // A missing extra also lands in the catch, since Integer.valueOf(null)
                        // throws NumberFormatException; e.g. "123" parses to 123, "12a" returns
                        // silently.
                        prodId = Integer.valueOf(result);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                    // The scanned text is expected to be a plain decimal product id. It is parsed
                    // with Integer.valueOf and sent under the same "prodid" key the banner click
                    // uses. Text that does not parse is ignored.
                    intent.putExtra("prodid", prodId);
                    startActivity(intent);

                }
            }
        }
    }




    /**
     * Latest upcoming-items response, read by the three slot click cases.
     */
    private WillBeAroundResp mWillBeAroundResp;

    /**
     * 即将出演模块回调
     *
     * @param resp
     */
    @Override
    public void showWillBeAroundData(WillBeAroundResp resp) {
        // Stored before the null check, so a null response also makes the slot taps do nothing.
        mWillBeAroundResp = resp;
        if (resp != null) {
            // Slots are filled one by one by list size; with two items, slot 3 keeps whatever it
            // showed before.
            if (resp.getList().size() > 0) {
                AroundItemModel a1 = resp.getList().get(0);
                Glide.with(baseData.mContext).load(a1.getImg()).into(ivMrbgItem1);
                tvMrbgItemTitle1.setText(a1.getName());
                tvMrbgItemNum1.setText(a1.getWorksNumStr());
            }
            if (resp.getList().size() > 1) {
                AroundItemModel a1 = resp.getList().get(1);
                Glide.with(baseData.mContext).load(a1.getImg()).into(ivMrbgItem2);
                tvMrbgItemTitle2.setText(a1.getName());
                tvMrbgItemNum2.setText(a1.getWorksNumStr());
            }
            if (resp.getList().size() > 2) {
                AroundItemModel a1 = resp.getList().get(2);
                Glide.with(baseData.mContext).load(a1.getImg()).into(ivMrbgItem3);
                tvMrbgItemTitle3.setText(a1.getName());
                tvMrbgItemNum3.setText(a1.getWorksNumStr());
            }
        }
    }


    /**
     * 即将出演回调
     *
     * @param tbs
     */
    @Override
    public void showWillListData(List<BannerResInfo> tbs) {
    }

    /**
     * 热门工作室回调
     *
     * @param page
     * @param isRefresh 是否下拉刷新
     */
    @Override
    public void showHotStudioListData(IPage<FindHotStudioWorksInfo> page, boolean isRefresh) {
        // A null page is ignored entirely, including finishRefresh.
        if (page != null) {
            refreshLayout.finishRefresh();
            // This isRefresh is the parameter, not the field: true replaces the studio list, false
            // appends the new page.
            if (isRefresh) {
                findHotStudioListAdapter.setNewData(page.getRecords());
            } else {
                findHotStudioListAdapter.addData(page.getRecords());
            }
        }
    }

    @Override
    public void showHotStudioLoadMoreEnd() {
        // Passes the presenter's paging signals through to the studio adapter's load-more state.
        findHotStudioListAdapter.loadMoreEnd();
    }

    @Override
    public void showHotStudioLoadMoreComplete() {
        findHotStudioListAdapter.loadMoreComplete();
    }


    /**
     * 热门热品回调
     *
     * @param prodInfos
     * @param isRefresh
     */
    @Override
    public void showProdListData(List<HotProdInfo> prodInfos, boolean isRefresh) {
    }

    @Override
    public void showProdDataFail() {
        // Ends the pull-to-refresh in its failed state.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showLoadMoreEnd() {
    }

    @Override
    public void showLoadMoreComplete() {
    }

    @Override
    public void showFailMsg(String msg) {//提示失败信息
        // Shows the message, then stops the refresh spinner as failed.
        baseData.showToast(msg);
        refreshLayout.finishRefresh(false);
    }

    /**
     * 轮播图回调
     *
     * @param bannerResInfos
     */
    @Override
    public void showBannerListData(List<BannerResInfo> bannerResInfos) {
        // Replaces the click source so banner positions match the new images.
        mBannerList = bannerResInfos;
        if (bannerResInfos.size() > 0) {
            for (BannerResInfo b : bannerResInfos) {
                // URLs are appended in list order, keeping banner index i aligned with mBannerList
                // item i.
                mBannerDatas.add(b.getImg());
            }
        }
        //设置banner图片
        banner.setImages(mBannerDatas);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 热门IP回调
     *
     * @param list
     */
    @Override
    public void showIPListData(List<IPVo> list) {
        // A null list leaves the IP list unchanged; otherwise setNewData replaces its contents.
        if (list != null) {
            findHotIPAdapter.setNewData(list);
        }
    }

}
