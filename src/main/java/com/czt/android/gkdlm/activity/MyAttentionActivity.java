/*
 * Shows the user's followed items as four swipeable pages under a segmented tab strip. onCreate
 * binds the views, then initView creates one fragment per page and installs them in the pager, and
 * initData links tabs and pager so that selecting either moves the other. The studio and shop
 * pages use the same fragment class and differ only in their "attention_type" argument, "STUDIO"
 * or "SHOP". Of the presenter's view callbacks, only showAttentionList does anything, hiding the
 * loading indicator; the rest have empty bodies.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.fragment.MyAttentionFragment;
import com.czt.android.gkdlm.fragment.MyAttentionShopFragment;
import com.czt.android.gkdlm.fragment.MyAttentionTopicFragment;
import com.czt.android.gkdlm.fragment.RecyclerViewFragment;
import com.czt.android.gkdlm.presenter.MyAttentionPresenter;
import com.czt.android.gkdlm.views.MyAttentionView;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * MVP activity that acts as its own view for MyAttentionPresenter, created in initPresenter.
 */
public class MyAttentionActivity extends BaseMvpActivity<MyAttentionView, MyAttentionPresenter> implements MyAttentionView {
    @BindView(R.id.viewpager)
    ScrollViewPager viewpager;
    @BindView(R.id.sliding_tablayout)
    SegmentTabLayout slidingTablayout;
    private MyAttentionFragment myAttentionFragment;
    private MyAttentionShopFragment myAttentionShopFragment;
    private MyAttentionTopicFragment myAttentionTopicFragment;
    /**
     * Second instance of the shop-list fragment class, used for the studio page; the
     * "attention_type" argument set in initView is what sets it apart.
     */
    private MyAttentionShopFragment myAttentionStudioFragment;
    private CommonPagerAdapter pagerAdapter;
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;
    private RecyclerViewFragment fragment_work,fragment_store;
    /**
     * Tab labels. Their order must match the fragment order passed to setFragments, because a tab
     * position is used directly as a pager index and the reverse.
     */
    private String[] mTitles = new String[]{"用户", "工作室", "店铺", "话题"};
    private int handlePosition = -1;;

    @Override
    public MyAttentionPresenter initPresenter() {
        return new MyAttentionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and initData run, because both use viewpager and
        // slidingTablayout. initData also follows initView so the pager already has its adapter
        // when setCurrentItem(0) is called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "我的关注";
    }

    private void initView() {
        fragment_store = new RecyclerViewFragment();
        fragment_work = new RecyclerViewFragment();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        // Both bundles use the same key, so each fragment reads the same key and gets a different
        // value.
        bundle1.putString("attention_type", "STUDIO");
        bundle2.putString("attention_type", "SHOP");
        myAttentionFragment = new MyAttentionFragment();
        myAttentionShopFragment = new MyAttentionShopFragment();
        myAttentionStudioFragment = new MyAttentionShopFragment();
        myAttentionTopicFragment = new MyAttentionTopicFragment();
        myAttentionShopFragment.setArguments(bundle2);
        myAttentionStudioFragment.setArguments(bundle1);
        slidingTablayout.setTabData(mTitles);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // Page indexes 0 to 3 are users, studio, shop and topic, in the same order as mTitles.
        pagerAdapter.setFragments(myAttentionFragment,myAttentionStudioFragment, myAttentionShopFragment, myAttentionTopicFragment);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setScanScroll(true);
        // With four pages, a limit of 4 covers every neighbour of any page (at most 3), so all
        // four fragments stay alive once created.
        viewpager.setOffscreenPageLimit(4);
    }

    private void initData() {
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                slidingTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the first page, index 0.
        viewpager.setCurrentItem(0);
    }

    private void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handleEmpty(){

    }
    @Override
    public void showAddFollowData(String data) {

    }

    @Override
    public void showCheckFollowData(String data, Boolean hasFollow) {

    }

    @Override
    public void showDeleteFollowData(String data) {

    }

    @Override
    public void showLoadMoreComplete(String type) {

    }

    @Override
    public void showLoadMoreEnd(String type) {

    }

    @Override
    public void showAttentionList(List<Attention> data, String type) {
        // Only the loading indicator is changed here; data and type are not applied to any view in
        // this method.
        hideLoading();

    }
}
