/*
 * Backs a ViewPager with a list of fragments, a parallel list of titles and a parallel list of
 * item ids. Callers fill titles and fragments through the setters, then notify the pager.
 * getItemPosition returns POSITION_NONE, so every page is re-queried on notifyDataSetChanged.
 * getItemId supplies the id that FragmentPagerAdapter puts in each fragment's tag, so a new id
 * makes the pager use the new fragment rather than a cached one.
 */
package com.czt.android.gkdlm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    /**
     * Public and mutable; getPageTitle indexes it by page position, so it needs at least
     * getCount() entries.
     */
    public List<String> mTitles = new ArrayList<>();
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * Both fragment setters keep this the same length as mFragments, because getItemId indexes it
     * by position.
     */
    private List<Long> mIds = new ArrayList<>();  //Fragment对应的id集合

    public CommonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 设置标题内容
     */
    public void setTitles(String... datas) {
        mTitles.clear();
        for (int i = 0, size = datas.length; i < size; i ++) {
            mTitles.add(datas[i]);
        }
    }

    /**
     * Copies the elements, so later changes to the passed list do not change the titles.
     */
    public void setTitles(List<String> list) {
        mTitles.clear();
        for (String data : list) {
            mTitles.add(data);
        }
    }

    /**
     * 设置Fragment
     */
    public void setFragments(Fragment... fragments) {
        mFragments.clear();
        mIds.clear();
        for (int i = 0, size = fragments.length; i < size; i ++) {

            mFragments.add(fragments[i]);
            // A random id is drawn on every call, so a fragment set again gets a new tag, and
            // FragmentPagerAdapter adds it instead of finding an older attached instance.
            mIds.add(UUID.randomUUID().getLeastSignificantBits());
        }
    }

    /**
     * 设置Fragment
     */
    public void setFragmentList(List<Fragment> fragments) {
        mFragments.clear();
        mIds.clear();
        mFragments.addAll(fragments);
        // One id per fragment, kept for a fragment passed again (it stays under its tag); new ones get new ids.
        for (Fragment fragment : fragments) {
            mIds.add((long) System.identityHashCode(fragment));
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment tagged with this position's id is
        // already in the FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat each existing page as removed on notifyDataSetChanged, so pages
        // are rebuilt and the ids are read again.
        return POSITION_NONE;
    }
}
