/*
 * Hosts the dynamic feed inside a ViewPager whose tabs are shown by a SlidingTabLayout. initView
 * creates one DynamicInfoListNewFragment, gives it and the tab titles to a CommonPagerAdapter
 * built on the child fragment manager, and links the tab layout to the pager. Views are bound in
 * onCreateView and released in onDestroyView; the sort and search buttons are bound but take no
 * action on click.
 */
package com.czt.android.gkdlm.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.presenter.DynamicInfoNewPresenter;
import com.czt.android.gkdlm.views.DynamicInfoNewMvpView;
import com.flyco.tablayout.SlidingTabLayout;

public class DynamicInfoNewFragment extends BaseMvpFragment<DynamicInfoNewMvpView,DynamicInfoNewPresenter> implements DynamicInfoNewMvpView {
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private DynamicInfoListNewFragment dynamicInfoFragment;
    private CommonPagerAdapter mPagerAdapter;


    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dynamic_info_new, null);
    }

    @Override
    public DynamicInfoNewPresenter initPresenter() {
        return new DynamicInfoNewPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        dynamicInfoFragment = new DynamicInfoListNewFragment();
        // Uses the child fragment manager so the feed fragment is owned by this fragment rather
        // than by the activity.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setTitles("情报","日历");
        mPagerAdapter.setFragments(dynamicInfoFragment);
        viewpager.setAdapter(mPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // while swiping.
        viewpager.setOffscreenPageLimit(2);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        slidingTablayout.setViewPager(viewpager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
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
     * Both buttons are routed here by the binding, and neither case takes any action.
     */
    @OnClick({R.id.iv_sort, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                break;
            case R.id.iv_search:
                break;
        }
    }

}
