/*
 * Shows a pull-to-refresh feed of dynamic items in a RecyclerView and a two-page horizontal pager
 * of sort categories, both filled by DynamicInfoListNewPresenter through the showData,
 * showProdSortData and load-more callbacks. initView builds the adapter and pager, initData asks
 * the presenter for page 1 and the categories, and initListener wires refresh, paging, item clicks
 * and likes. mPageNum is shared state: pull-to-refresh resets it to 1 and each load-more request
 * adds 1. The isRefresh flag sent with each request decides whether showData replaces or appends
 * the list. Likes are sent to the presenter and mirrored in the adapter data at once, without
 * waiting for a reply.
 */
package com.czt.android.gkdlm.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.activity.DynaInfoSetActivity;
import com.czt.android.gkdlm.activity.DynaInfoSortTypeActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.DynaHomePagerAdapter;
import com.czt.android.gkdlm.adapter.DynamicInfoListNewAdapter;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.presenter.DynamicInfoListNewPresenter;
import com.czt.android.gkdlm.views.DynamicInfoListNewMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoListNewFragment extends BaseMvpFragment<DynamicInfoListNewMvpView,DynamicInfoListNewPresenter> implements DynamicInfoListNewMvpView {

    /**
     * Injected by the generated binding in onCreateView and set back to null when onDestroyView
     * unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView must call unbind on it only
     * once, because a second call throws IllegalStateException.
     */
    Unbinder unbinder;
    private DynamicInfoListNewAdapter dynamicInfoListNewAdapter;
    private UltraViewPager ultraViewPager;
    private DynaHomePagerAdapter dynaHomePagerAdapter;
    private CommonPagerAdapter commonPagerAdapter;
    private InfoSort1Fragment infoSort1Fragment;
    private InfoSort2Fragment infoSort2Fragment;
    /**
     * Page index sent with each feed request; it starts at 1, is reset to 1 on pull-to-refresh and
     * grows by 1 per load-more request, so after two load-more calls the next request asks for
     * page 3.
     */
    private Integer mPageNum = 1;
    /**
     * Number of items per page sent with every feed request.
     */
    private Integer mPageSize = 5;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dynamic_info_list_new, null);
    }

    @Override
    public DynamicInfoListNewPresenter initPresenter() {
        return new DynamicInfoListNewPresenter();
    }

    /**
     * Creates the feed adapter with no data, so the list stays empty until showData runs, and
     * inflates the header layout only to take its UltraViewPager, which showProdSortData fills
     * later. Load-more through the refresh layout is turned off here; paging is done by the
     * adapter's own load-more listener set in initListener.
     */
    @Override
    protected void initView(View root) {
        hideToolBar();
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        dynamicInfoListNewAdapter = new DynamicInfoListNewAdapter(null, baseData.mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dynamicInfoListNewAdapter);
        LayoutInflater inflater = LayoutInflater.from(baseData.mContext);
        ultraViewPager = inflater.inflate(R.layout.header_dyna_info_list_new,null).findViewById(R.id.ultraViewPager);
        infoSort1Fragment = new InfoSort1Fragment();
        infoSort2Fragment = new InfoSort2Fragment();
        commonPagerAdapter.setFragments(infoSort1Fragment,infoSort2Fragment);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Requests page 1 as a refresh, so the first showData replaces the adapter's empty data, then
     * requests the category list for the pager.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.getHomePage(mPageNum,mPageSize,true);
        mPresenter.findWithoutRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh restarts paging from page 1 and reloads the categories; the refresh
        // indicator closes after a fixed 3000 ms delay, not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                mPresenter.getHomePage(mPageNum,mPageSize,true);
                mPresenter.findWithoutRoot();
                refreshLayout.finishRefresh(3000);
            }
        });
        dynamicInfoListNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz:
                        // Liking needs a logged-in user; when checkLogin returns false the click
                        // is ignored.
                        if (!baseData.checkLogin(true)) {
                            return;
                        }
                        // Toggles the like from the item's current isLiked state: a liked item
                        // gets a cancel request, any other item a like request, and the local flag
                        // and count change right away.
                        if (dynamicInfoListNewAdapter.getData().get(position).data.isLiked()) {
                            quxiaoDzDynamic(dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                            //手动刷新UI~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                            dynamicInfoListNewAdapter.getData().get(position).data.setLiked(false);
                            int likeCount = dynamicInfoListNewAdapter.getData().get(position).data.getLikeCount();
                            // The count is never taken below zero, so unliking an item that shows
                            // 0 leaves it at 0.
                            if(likeCount != 0){
                                likeCount -= 1;
                            }
                            dynamicInfoListNewAdapter.getData().get(position).data.setLikeCount(likeCount);
                            dynamicInfoListNewAdapter.notifyDataSetChanged();
                            //手动刷新UI~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

                        } else {
                            dzDynamic(dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                            //手动刷新UI~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                            dynamicInfoListNewAdapter.getData().get(position).data.setLiked(true);
                            int likeCount = dynamicInfoListNewAdapter.getData().get(position).data.getLikeCount();
                            // Example: an item showing 4 likes shows 5 after this click and 4
                            // again after the next one.
                            likeCount += 1;
                            dynamicInfoListNewAdapter.getData().get(position).data.setLikeCount(likeCount);
                            dynamicInfoListNewAdapter.notifyDataSetChanged();
                            //手动刷新UI~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                        }
                        break;
                    // Tapping this child view opens DynaInfoSetActivity with the whole item data
                    // as an extra, the same as a plain click on a non-CARD item.
                    case R.id.view:
                        Intent intent = new Intent(baseData.mContext,DynaInfoSetActivity.class);
                        intent.putExtra("dynamic_info_set",dynamicInfoListNewAdapter.getData().get(position).data);
                        startActivity(intent);
                        break;
                }
            }
        });
        dynamicInfoListNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // CARD items open the detail screen with their id and image, using a
                // shared-element transition from the row's iv_pic view under the name "image";
                // every other type opens DynaInfoSetActivity with the item's data.
                if(dynamicInfoListNewAdapter.getData().get(position).data.getType().equals("CARD")){
                    Intent intent = new Intent(baseData.mContext,DynamicInfoDetailActivity.class);
                    intent.putExtra("dynamic_info_id",dynamicInfoListNewAdapter.getData().get(position).data.getDynamicId());
                    intent.putExtra("dynamic_info_pic",dynamicInfoListNewAdapter.getData().get(position).data.getImage());
                    startActivity(intent,ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),dynamicInfoListNewAdapter.getViewByPosition(recyclerView,position,R.id.iv_pic),"image").toBundle());
                }else {
                    Intent intent = new Intent(baseData.mContext,DynaInfoSetActivity.class);
                    intent.putExtra("dynamic_info_set",dynamicInfoListNewAdapter.getData().get(position).data);
                    startActivity(intent);
                }
            }
        });
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 animates the pager height to 90 dp and page 1 to 240 dp over 200 ms,
                // starting from the current height; the cast requires the pager's parent to be a
                // LinearLayout.
                if(position == 0){
                    final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ultraViewPager.getLayoutParams();
                    startValAnim(linearParams.height,ConvertUtils.dp2px(90),new ValueAnimator.AnimatorUpdateListener(){
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animator is built with ofInt, so the animated value's string
                            // form parses back to the int height in pixels, and reapplying the
                            // params makes the pager lay out at the new height each frame.
                            linearParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
                            ultraViewPager.setLayoutParams(linearParams);
                        }
                    },200l);
                }else if(position == 1){
                    final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ultraViewPager.getLayoutParams();
                    startValAnim(linearParams.height,ConvertUtils.dp2px(240),new ValueAnimator.AnimatorUpdateListener(){
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            linearParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
                            ultraViewPager.setLayoutParams(linearParams);
                        }
                    },200l);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int currentapiVersion = Build.VERSION.SDK_INT;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Called by the adapter when the list nears its end; it asks for the next page with
        // isRefresh false so showData appends. showLoadMoreComplete or showLoadMoreEnd then closes
        // each such request on the adapter.
        dynamicInfoListNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum += 1;
                mPresenter.getHomePage(mPageNum,mPageSize,false);
            }
        }, recyclerView);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * isRefresh true replaces the adapter data, as after initData or pull-to-refresh; false
     * appends a page, as after load-more.
     */
    @Override
    public void showData(List<MultiWrapper<DynamicHomeVo>> list, boolean isRefresh) {
        if(isRefresh){
            dynamicInfoListNewAdapter.setNewData(list);
        }else {
            dynamicInfoListNewAdapter.addData(list);
        }
    }

    /**
     * Splits the categories in order into two pages: the first three go to page one and the rest
     * to page two, which always ends with an extra child that has only a name. Example: five
     * categories give pages of 3 and 2+1 items; an empty list gives an empty first page and a
     * second page holding only the extra child.
     */
    @Override
    public void showProdSortData(List<ProdSortTypeChild> list) {
        List<List<ProdSortTypeChild>> lists = new ArrayList<>();
        List<ProdSortTypeChild> list1 = new ArrayList<>();
        List<ProdSortTypeChild> list2 = new ArrayList<>();
        for (ProdSortTypeChild prodSortTypeChild : list) {
            if(list1.size()<3){
                list1.add(prodSortTypeChild);
            }else {
                list2.add(prodSortTypeChild);
            }
        }
        ProdSortTypeChild child = new ProdSortTypeChild();
        child.setName("查看全部");
        list2.add(child);
        lists.add(list1);
        lists.add(list2);
        // A new pager adapter is made on every call, so a refresh replaces the pages instead of
        // adding to them; the indicator is then rebuilt for it.
        dynaHomePagerAdapter = new DynaHomePagerAdapter(baseData.mContext,lists);
        ultraViewPager.setAdapter(dynaHomePagerAdapter);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.initIndicator();
        // Dots sit at the bottom centre with a bottom margin of 16 and a 3 dp radius converted to
        // pixels; the focus and normal colours differ only in alpha.
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#998592A6"))
                .setNormalColor(Color.parseColor("#338592A6"))
                .setMargin(0, 0, 0, 16)
                .setRadius((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())));
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER|Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
    }

    /**
     * Tells the adapter there are no more pages, so it stops asking for more.
     */
    @Override
    public void showLoadMoreEnd() {
        dynamicInfoListNewAdapter.loadMoreEnd();
    }

    /**
     * Marks the current load-more request finished so the adapter can ask for the next page.
     */
    @Override
    public void showLoadMoreComplete() {
        dynamicInfoListNewAdapter.loadMoreComplete();
    }

    /**
     * Sends a like for the item; the first argument is 1 for a like and -1 for a cancel, as used
     * in quxiaoDzDynamic.
     */
    private void dzDynamic(Integer dynamicInfoId) {
        mPresenter.complimentOrCancelDynamic(1,dynamicInfoId, 1); // 1 为点赞 -1 为取消赞
    }

    private void quxiaoDzDynamic(Integer dynamicInfoId) {
        mPresenter.complimentOrCancelDynamic(-1,dynamicInfoId, 1); // 1 为点赞 -1 为取消赞
    }

    /**
     * Animates an int from startValue to endValue over time milliseconds with deceleration and
     * hands each frame to the listener, which applies the value.
     */
    private void startValAnim(int startValue,int endValue,ValueAnimator.AnimatorUpdateListener listener,long time){
        ValueAnimator valAnim=ValueAnimator.ofInt(startValue,endValue);
        valAnim.setDuration(time);
        valAnim.setInterpolator(new DecelerateInterpolator());
        valAnim.addUpdateListener(listener);
        valAnim.start();
    }

    /**
     * iv_sort and iv_go_calendar open their activities; iv_search takes no action.
     */
    @OnClick({R.id.iv_sort, R.id.iv_search, R.id.iv_go_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                startActivity(new Intent(baseData.mContext,DynaInfoSortTypeActivity.class));
                break;
            case R.id.iv_search:
                break;
            case R.id.iv_go_calendar:
                startActivity(new Intent(baseData.mContext,DynaInfoCalendarActivity.class));
                break;
        }
    }

}
