/*
 * Builds the "find" home screen and routes taps on its content to other screens. Two presenter
 * requests fill it: getHomePage feeds showHomePageData, which sets the carousel, a paged icon
 * grid, up to two activity images and a slogan image, and appSearch feeds showWorkList with the
 * horizontal hot-works list. The home-page result is kept in mHomePageData, and the banner,
 * activity and slogan click handlers read it to choose a target. jump is the one place that maps a
 * RouteImage type string to an activity and its extras. Views are bound in onCreateView and
 * unbound in onDestroyView; initListener relies on the adapters that initView creates.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.JinGangPagerAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.HotStudioActivity;
import com.czt.android.gkdlm.activity.HotWorkListActivity;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyWebViewActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSortActivity;
import com.czt.android.gkdlm.activity.SearchActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.FindHotWorkListAdapter;
import com.czt.android.gkdlm.adapter.FindHotWorkListNewAdapter;
import com.czt.android.gkdlm.adapter.FindTransFormersListAdapter;
import com.czt.android.gkdlm.bean.HomePageData;
import com.czt.android.gkdlm.bean.RouteImage;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.presenter.FindNewPresenter;
import com.czt.android.gkdlm.utils.GlideImageLoader;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.FindNewMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the MVP view that FindNewPresenter calls back and the host of two child list
 * fragments shown under the sliding tabs.
 */
public class FindNewFragment extends BaseMvpFragment<FindNewMvpView, FindNewPresenter> implements FindNewMvpView {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_find_sort)
    ImageView ivFindSort;
    @BindView(R.id.recycle_hot)
    RecyclerView recycleHot;
    @BindView(R.id.tv_hot_more)
    TextView tvHotMore;
    @BindView(R.id.viewpager_work_list)
    UltraViewPagerView viewpagerWorkList;
    @BindView(R.id.view_indicator)
    View viewIndicator;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ultraviewpager)
    UltraViewPager ultraviewpager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    Unbinder unbinder;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_ad1)
    ImageView ivAd1;
    @BindView(R.id.iv_ad2)
    ImageView ivAd2;
    /**
     * Child pages of the tabbed pager; pull-to-refresh also calls refreshData on them.
     */
    private FindWorkListFragment mFindWorkListFragment;
    private CommonPagerAdapter mCommonPagerAdapter;

    private FindTransFormersListAdapter mFindTransFormersListAdapter;
    private JinGangPagerAdapter jinGangPagerAdapter;
    private FindHotWorkListAdapter mFindHotWorkListAdapter;
    /**
     * Latest home-page result, set only by showHomePageData when the bean is non-null and the view
     * is still bound; the banner, ad and slogan click handlers read it.
     */
    private HomePageData mHomePageData;
    /**
     * Query reused by every appSearch call; its sort and sort type are fixed in initView and never
     * changed here.
     */
    private SearchWorksVo mSearchWorksVo;
    /**
     * Banner image list reused across refreshes; it is cleared and refilled rather than replaced.
     */
    private List<String> mBannerDatas;
    private FindTransferFragment findTransferFragment;
    private FindHotWorkListNewAdapter findHotWorkListNewAdapter;

    @Override
    public FindNewPresenter initPresenter() {
        return new FindNewPresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_find_new, null);
    }


    /**
     * Must run before initListener, because the listeners there are attached to adapters created
     * here.
     */
    @Override
    protected void initView(View view) {
        hideToolBar();
        mBannerDatas = new ArrayList<>();
        mSearchWorksVo = new SearchWorksVo();
        mSearchWorksVo.setSort(5);
        mSearchWorksVo.setSortType(2);
        mFindWorkListFragment = new FindWorkListFragment();
        findTransferFragment = new FindTransferFragment();
        mFindTransFormersListAdapter = new FindTransFormersListAdapter(null);
        mFindHotWorkListAdapter = new FindHotWorkListAdapter(null);
        /**
         * 第一个参数是 context，
         * 第二个参数是 span 数
         */
        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(baseData.mContext, 2);
        mGridLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平或者垂直
        // Starts with null data; showWorkList fills it once the search result arrives.
        findHotWorkListNewAdapter = new FindHotWorkListNewAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleHot.setLayoutManager(linearLayoutManager);
        recycleHot.setAdapter(findHotWorkListNewAdapter);
        //viewpager
        mCommonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        mCommonPagerAdapter.setTitles("新品", "转单");
        mCommonPagerAdapter.setFragments(mFindWorkListFragment, findTransferFragment);
        viewpagerWorkList.setAdapter(mCommonPagerAdapter);
        // A limit of 2 keeps both tab pages alive when switching, so neither is rebuilt nor
        // reloads its data.
        viewpagerWorkList.setOffscreenPageLimit(2);
        // The tab layout reads its titles from the adapter, so the adapter must be set on the
        // pager first.
        slidingTablayout.setViewPager(viewpagerWorkList);
        slidingTablayout.setCurrentTab(0);
        initBanner();

    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests run on first load, and the refresh listener repeats them with the same
        // arguments.
        mPresenter.getHomePage();
        mPresenter.appSearch(1, 10, mSearchWorksVo);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A refresh reloads this screen and both tab pages; the spinner is stopped by
        // showHomePageData on success or showFileMsg on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getHomePage();
                mPresenter.appSearch(1, 10, mSearchWorksVo);
                mFindWorkListFragment.refreshData();
                findTransferFragment.refreshData();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes CAROUSEL directly, because showHomePageData built the
                // banner images from CAROUSEL in the same order.
                if (mHomePageData.getCAROUSEL() != null && mHomePageData.getCAROUSEL().size() > 0) {
                    jump(mHomePageData.getCAROUSEL().get(position));
                }
            }
        });
        recycleHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mFindTransFormersListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, which showHomePageData
                // replaces with the TRANSFORMERS list.
                jump(mFindTransFormersListAdapter.getData().get(position));
            }
        });
        findHotWorkListNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // Opens the work detail with the tapped item's guid taken from the hot list that
                // showWorkList filled.
                intent.putExtra("guid", findHotWorkListNewAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which inflates the layout; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        // Auto-play is on with a delay of 2000 between pages; images are set later, in
        // showHomePageData.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
    }

    /**
     * Routes a RouteImage by its type string. A null bean, a null type or an unknown type does
     * nothing. Ids are parsed with Integer.valueOf, so they must be decimal integer strings. Only
     * the WORKS and PROD branches catch a bad value, and they then skip the navigation silently.
     */
    private void jump(RouteImage bean) {
        if (bean != null) {
            if (bean.getType() != null) {
                switch (bean.getType()) {
                    case "WORK_ROOM":  // 工作室
                        if (bean.getExtraData() != null) {
                            if (bean.getExtraData().getId() != null && !TextUtils.isEmpty(bean.getExtraData().getId())) {
                                Intent intent = new Intent();
                                // A blank id was already filtered out above, so only a non-numeric
                                // id reaches this parse.
                                intent.putExtra("work_room_id", Integer.valueOf(bean.getExtraData().getId()));
                                intent.setClass(baseData.mContext, HomeStudioActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "WORK_ROOM_LIST": // 热门工作室
                        startActivity(new Intent(baseData.mContext, HotStudioActivity.class));
                        break;
                    case "WORKS": // 作品详情
                        Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                        try {
                            // This catch covers any exception, so a null or non-numeric object id
                            // skips the navigation.
                            intent.putExtra("guid", Integer.valueOf(bean.getObjectId()));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        break;
                    case "WORKS_LIST": // 作品列表
                        if (bean.getExtraData() == null) {
                            break;
                        }
                        Intent intent1 = new Intent(baseData.mContext, WorksListActivity.class);
                        // getIps() and getShopIds() are cast to ArrayList, so they must return an
                        // ArrayList or null. Any other List type throws ClassCastException.
                        intent1.putExtra("work_search_state", bean.getExtraData().getState());
                        intent1.putIntegerArrayListExtra("ip_id_tag_list", (ArrayList<Integer>) bean.getExtraData().getIps());
                        intent1.putIntegerArrayListExtra("studio_id", (ArrayList<Integer>) bean.getExtraData().getShopIds());
                        // A single category code is wrapped in a one-element list, because the
                        // list screen takes a list of type ids.
                        if (bean.getExtraData().getCategoryCode() != null) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(bean.getExtraData().getCategoryCode());
                            intent1.putStringArrayListExtra("tpte_id_list", strings);
                        }
                        startActivity(intent1);
                        break;
                    case "H5":
                        if (bean.getUrl() != null && !TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent2 = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                            intent2.putExtra("web_url", bean.getUrl());
                            // Share extras are added only when shareUrl is non-empty; with
                            // shareUrl "" the page still opens, just without share data.
                            if (bean.getExtraData() != null) {
                                if (bean.getExtraData().getShareUrl() != null) {
                                    if (bean.getExtraData().getShareUrl().length() > 0) {
                                        intent2.putExtra("web_share_url", bean.getExtraData().getShareUrl());
                                        intent2.putExtra("web_share_img", bean.getExtraData().getShareImg());
                                        intent2.putExtra("web_share_title", bean.getExtraData().getShareTitle());
                                        intent2.putExtra("web_share_des", bean.getExtraData().getShareDes());
                                    }
                                }
                            }
                            startActivity(intent2);
                        }
                        break;
                    case "CALENDAR":  // 日历
                        startActivity(new Intent(baseData.mContext, DynaInfoCalendarActivity.class));
                        break;
                    case "DYNAMIC": // 动态详情
                        if (bean.getExtraData() != null) {
                            // An id that is non-empty but not numeric makes Integer.valueOf throw,
                            // since this branch has no catch.
                            if (bean.getExtraData().getType() != null && !TextUtils.isEmpty(bean.getExtraData().getId())) {
                                // Type "INFO" opens the info detail with key "dynamic_info_id";
                                // any other non-null type opens the moving detail with key
                                // "DYNAMIC_ID".
                                if (bean.getExtraData().getType().equals("INFO")) {
                                    Intent intent3 = new Intent(baseData.mContext, DynamicInfoDetailActivity.class);
                                    intent3.putExtra("dynamic_info_id", Integer.valueOf(bean.getExtraData().getId()));
                                    startActivity(intent3);
                                } else {
                                    Intent intent4 = new Intent(baseData.mContext, MovingDetailActivity.class);
                                    intent4.putExtra("DYNAMIC_ID", Integer.valueOf(bean.getExtraData().getId()));
                                    startActivity(intent4);
                                }

                            }
                        }
                        break;
                    case "MORE": // 更多产品
                        startActivity(new Intent(baseData.mContext, ProdSortActivity.class));
                        break;
                    case "PROD": // 产品详情
                        Intent intent2 = new Intent(baseData.mContext, ProdDetailActivity.class);
                        try {
                            // Only NumberFormatException is caught here, which Integer.valueOf
                            // also throws for a null id.
                            intent2.putExtra("prodid", Integer.valueOf(bean.getObjectId()));
                            startActivity(intent2);
                        } catch (NumberFormatException e) {
                            // invalid prod id: nothing to open
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView; after this the bound view fields
        // are cleared.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search, R.id.tv_search, R.id.iv_find_sort, R.id.tv_hot_more, R.id.iv_add, R.id.iv_ad1, R.id.iv_ad2, R.id.iv_saoyisao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad1:
                // H5 activities open MyWebViewActivity directly, unlike the H5 branch of jump, and
                // copy the share fields whenever extraData exists, even if shareUrl is empty;
                // other types go through jump.
                if (mHomePageData.getACTIVITY().get(0).getType().equals("H5")) {
                    Intent intent2 = new Intent(baseData.mContext, MyWebViewActivity.class);
                    intent2.putExtra("web_url", mHomePageData.getACTIVITY().get(0).getUrl());
                    if (mHomePageData.getACTIVITY().get(0).getExtraData() != null) {
                        intent2.putExtra("web_share_url", mHomePageData.getACTIVITY().get(0).getExtraData().getShareUrl());
                        intent2.putExtra("web_share_img", mHomePageData.getACTIVITY().get(0).getExtraData().getShareImg());
                        intent2.putExtra("web_share_des", mHomePageData.getACTIVITY().get(0).getExtraData().getShareDes());
                        intent2.putExtra("web_share_title", mHomePageData.getACTIVITY().get(0).getExtraData().getShareTitle());
                    }

                    startActivity(intent2);
                } else {
                    jump(mHomePageData.getACTIVITY().get(0));
                }

                break;
            case R.id.iv_ad2:
                // The second image is only shown when ACTIVITY has at least two entries, and this
                // check keeps get(1) in range.
                if (mHomePageData.getACTIVITY().size() > 1) {
                    jump(mHomePageData.getACTIVITY().get(1));
                }
                break;
            // The scan icon and the search icon are bound but do nothing when tapped; only the
            // search text opens SearchActivity.
            case R.id.iv_saoyisao:

                break;
            case R.id.iv_find_sort:
                startActivity(new Intent(baseData.mContext, ProdSortActivity.class));
                break;
            case R.id.iv_add:
                // The slogan icon routes through the first SLOGAN entry, the same entry whose
                // image showHomePageData loads into this view.
                if (mHomePageData != null && mHomePageData.getSLOGAN() != null) {
                    if (mHomePageData.getSLOGAN().size() > 0) {
                        jump(mHomePageData.getSLOGAN().get(0));
                    }

                }
                break;
            case R.id.tv_hot_more: // 热门作品更多
                startActivity(new Intent(baseData.mContext, HotWorkListActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(baseData.mContext, SearchActivity.class));
                break;
            case R.id.iv_search:

                break;
        }
    }

    /**
     * mvp
     */
    @Override
    public void showHomePageData(HomePageData bean) {
        // The spinner stops before the bean is checked, so even a null result ends the refresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        // A null refreshLayout means the views were cleared by unbind, so a result arriving after
        // onDestroyView is dropped without touching views.
        if (bean != null && refreshLayout != null) {
            mHomePageData = bean;
            // An empty or null carousel leaves the banner showing the previous images.
            if (bean.getCAROUSEL() != null && bean.getCAROUSEL().size() > 0) {
                mBannerDatas.clear();
                for (RouteImage url : bean.getCAROUSEL()) {
                    mBannerDatas.add(url.getImage());
                }
                banner.setImages(mBannerDatas);
                banner.start();
            }
            // The same TRANSFORMERS list feeds this adapter and the paged grid below.
            mFindTransFormersListAdapter.setNewData(bean.getTRANSFORMERS());
            /*****   金刚区 ****/
            int splitNoFirstSize = 10; // 10 为每一页的 个数
            int totalCount = bean.getTRANSFORMERS().size();
            int times = bean.getTRANSFORMERS().size();
            int startIndex = 0;
            List<List<RouteImage>> subList = new ArrayList<List<RouteImage>>();
            while (startIndex < times) {
                int endIndex = startIndex + splitNoFirstSize; // 开始位置和结束位置相差（10）（每一页显示的个数）
                if (endIndex > totalCount) {
                    // startIndex + (totalCount - startIndex) equals totalCount, so the final page
                    // ends at the list's last element.
                    subList.add(bean.getTRANSFORMERS().subList(startIndex, startIndex + (totalCount - startIndex)));
                } else {
                    subList.add(bean.getTRANSFORMERS().subList(startIndex, endIndex));
                }
                startIndex = endIndex;
            }
            // A new adapter is created on every result, so a refresh rebuilds the grid pages from
            // scratch.
            jinGangPagerAdapter = new JinGangPagerAdapter(baseData.mContext, subList);
            ultraviewpager.setAdapter(jinGangPagerAdapter);
            ultraviewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // initIndicator must come before getIndicator, and build must come after all settings
            // are applied.
            ultraviewpager.initIndicator();
            ultraviewpager.getIndicator() // 指示器
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(Color.parseColor("#333333"))
                    .setNormalColor(Color.parseColor("#E8E8E8"))
                    .setMargin(0, 0, 0, 10)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            ultraviewpager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
            ultraviewpager.getIndicator().build();

            // With no activities the whole ad row is hidden; with one, the second slot is
            // INVISIBLE so the first keeps its width; with two or more, both images load.
            if (bean.getACTIVITY() != null) {
                if (bean.getACTIVITY().size() > 0) {
                    llAd.setVisibility(View.VISIBLE);
                    Glide.with(baseData.mContext).load(bean.getACTIVITY().get(0).getImage()).into(ivAd1);
                    if (bean.getACTIVITY().size() > 1) {
                        ivAd2.setVisibility(View.VISIBLE);
                        Glide.with(baseData.mContext).load(bean.getACTIVITY().get(1).getImage()).into(ivAd2);
                    } else {
                        ivAd2.setVisibility(View.INVISIBLE);
                    }

                } else {
                    llAd.setVisibility(View.GONE);
                }
            } else {
                llAd.setVisibility(View.GONE);
            }
            // The slogan image shows only when SLOGAN has an entry; on a load error it falls back
            // to a fixed image.
            if (bean.getSLOGAN() != null && bean.getSLOGAN().size() > 0) {
                RequestBuilder<Drawable> load = Glide
                        .with(baseData.mContext)
                        .load(bean.getSLOGAN().get(0).getImage());
                RequestOptions options = new RequestOptions().error(R.mipmap.ic_hot_studio_error_im);
                ivAdd.setVisibility(View.VISIBLE);
                // The error image is applied first, then a rounded-corner transform with a 45 dp
                // radius converted to pixels.
                load.apply(options).apply(RequestOptions.bitmapTransform(new RoundedCorners(HqDisplayUtils.dipToPixel(45)))).into(ivAdd);
            } else {
                ivAdd.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showFileMsg(String msg) {
        // Ends a pending refresh with a failed state, after the base class has handled the
        // message.
        super.showFileMsg(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showWorkList(List<WorksListInfo> data) {
        // A null result keeps the current hot-works list instead of clearing it.
        if (data != null) {
            findHotWorkListNewAdapter.setNewData(data);
        }
    }
}
