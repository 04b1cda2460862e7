/*
 * Shows a tabbed pager with a fixed first "推荐" tab and one tab for each category the presenter
 * supplies. initView registers with EventBus and creates the lists, the adapter and the
 * recommended fragment. initData asks the presenter for categories, and showProdSortData rebuilds
 * the titles and fragments, sets the adapter and links the tab strip to the pager. Tab taps and
 * page changes both restyle the titles so the selected one is bold at size 22 and the others are
 * normal at 16. An event with code EVENT_NOFIFY_GK reloads the categories, and onDestroy removes
 * the EventBus registration.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.MainDynamicPresenter;
import com.czt.android.gkdlm.views.MainDynamicMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *   动态
 *
 */
public class MainDynamicFragment extends BaseMvpFragment<MainDynamicMvpView, MainDynamicPresenter> implements MainDynamicMvpView {

    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    @BindView(R.id.iv_go_calendar)
    ImageView ivGoCalendar;
    @BindView(R.id.viewpager)
    UltraViewPagerView viewpager;

    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * mTitles and mFragments are parallel lists: the title at index i labels the fragment at index
     * i, and index 0 is always the recommended tab.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    /**
     * Created once in initView and added again on every rebuild, so the recommended tab keeps the
     * same fragment instance across reloads.
     */
    private TuijianDynaInfoFragment dynamicInfoListNewFragment;
    private FenleiDynaInfoFragment fenleiDynaInfoFragment;

    Unbinder unbinder;

    @Override
    public MainDynamicPresenter initPresenter() {
        return new MainDynamicPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();

        EventBus.getDefault().register(this);

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        dynamicInfoListNewFragment = new TuijianDynaInfoFragment();

        mCommonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_dynamic,null);
    }

    @Override
    protected void initData() {
        super.initData();

        // Requests the category list; showProdSortData is the view callback that turns it into
        // tabs.
        mPresenter.findWithoutRoot();

    }

    @Override
    protected void initListener() {
        super.initListener();

        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Loops over the adapter's count, so the tab strip must hold as many titles as the
                // adapter has pages. For example, with 3 tabs and position 1, tabs 0 and 2 become
                // normal at 16 and tab 1 becomes bold at 22.
                int count = mCommonPagerAdapter.getCount();
                for (int i=0;i<count;i++) {
                    if (i!=position) {
                        TextView titleView = slidingTablayout.getTitleView(i);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        titleView.setTextSize(16);
                    }
                }
                TextView titleView2 = slidingTablayout.getTitleView(position);
                titleView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView2.setTextSize(22);

                // Position 0 holds the recommended fragment, so the cast to FenleiDynaInfoFragment
                // holds only for positions above 0.
                if (position != 0) {
                    FenleiDynaInfoFragment fenleiCommentInfoFragment = (FenleiDynaInfoFragment) mFragments.get(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Repeats the tab-tap styling so that a page reached by swiping is highlighted the
            // same way as one reached by tapping its title.
            @Override
            public void onPageSelected(int position) {
                int count = mCommonPagerAdapter.getCount();
                for (int i=0;i<count;i++) {
                    if (i!=position) {
                        TextView titleView = slidingTablayout.getTitleView(i);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        titleView.setTextSize(16);
                    }
                }
                TextView titleView2 = slidingTablayout.getTitleView(position);
                titleView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView2.setTextSize(22);

                if (position != 0) {
                    FenleiDynaInfoFragment fenleiCommentInfoFragment = (FenleiDynaInfoFragment) mFragments.get(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and attaches the click handler; the returned Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        mCommonPagerAdapter.notifyDataSetChanged();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mCommonPagerAdapter.notifyDataSetChanged();

    }

    /**
     * Only the calendar icon has a case; a click on the pager matches no case and does nothing.
     */
    @OnClick({R.id.iv_go_calendar, R.id.viewpager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_calendar:
                Intent intent = new Intent(baseData.mContext, DynaInfoCalendarActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProdSortData(List<ProdSortTypeChild> beanlist) {
        // Clears both lists first, so a repeated call such as the reload from onMessageEvent
        // replaces the tabs rather than appending duplicates.
        mTitles.clear();
        mFragments.clear();

        mTitles.add("推荐");
        mFragments.add(dynamicInfoListNewFragment);
        // A null or empty list leaves only the recommended tab.
        if (beanlist == null || beanlist.size() <= 0) {

        } else {
            for (ProdSortTypeChild bean : beanlist) {
                mTitles.add(bean.getName());
                FenleiDynaInfoFragment fenleiDynaInfoFragment = new FenleiDynaInfoFragment();
                Bundle mBundle = new Bundle();
                // Each category fragment receives its bean under the key "prod_Sort_TypeChild".
                mBundle.putSerializable("prod_Sort_TypeChild", bean);
                fenleiDynaInfoFragment.setArguments(mBundle);
                mFragments.add(fenleiDynaInfoFragment);
            }
        }

        mCommonPagerAdapter.setTitles(mTitles);
        mCommonPagerAdapter.setFragmentList(mFragments);
        // The adapter is attached only after both lists are filled, so it never sees titles and
        // fragments of different lengths.
        viewpager.setAdapter(mCommonPagerAdapter);
        viewpager.getAdapter().notifyDataSetChanged();

        // The strip reads its titles from the pager, so it must be linked after the adapter is
        // set; tab 0 is then styled bold here directly.
        slidingTablayout.setViewPager(viewpager);
        slidingTablayout.setCurrentTab(0);
        TextView titleView = slidingTablayout.getTitleView(0);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(22);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the subscription lasts while the view is
        // destroyed and recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload ends in UI changes; a null event or any code
     * other than EVENT_NOFIFY_GK is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> eventMessageBean) {
        if (eventMessageBean == null) {
            return;
        }

        switch (eventMessageBean.getCode()) {
            case Constants.EVENT_NOFIFY_GK:
                mPresenter.findWithoutRoot();
                break;
        }
    }
}
