/*
 * Defines the main screen's four bottom tabs, each constant bundling a label, an icon drawable
 * resource and the Fragment class for that tab. The constructor stores the three values; getters
 * read them and setters overwrite them. Because each enum constant is one shared instance, a
 * setter call changes that tab's data for every later reader in the process.
 */
package com.czt.android.gkdlm.enums;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.fragment.DynamicFragment;
import com.czt.android.gkdlm.fragment.FindNewFragment;
import com.czt.android.gkdlm.fragment.HomeFragment;
import com.czt.android.gkdlm.fragment.MainDynamicFragment;

/**
 * 首页导航
 */
public enum MainTabEnum {

    /**
     * 首页
     */
    MOVING("首页",R.drawable.selector_tab_one,MainDynamicFragment.class),
    /**
     * 商城
     */
    FIND("商城",R.drawable.selector_tab_first,FindNewFragment.class),
    /**
     * 发现
     */
    MESSAGE("发现",R.drawable.selector_tab_sec,DynamicFragment.class),
    /**
     * 我的
     */
    MYHOME("我的",R.drawable.selector_tab_third,HomeFragment.class);


    /**
     * 导航名字
     **/
    private String mTabName;

    /**
     * 导航icon
     **/
    private int mTabResId;
    /**
     * fragment
     **/
    private Class<?> mFragmentClass;

    /**
     * Arguments are stored as given, with no null check on the Fragment class.
     */
    MainTabEnum(String tabName,int tabResId,Class<?> fragmentClass){
        mTabName=tabName;
        mTabResId=tabResId;
        mFragmentClass=fragmentClass;
    }

    public String getTabName() {
        return mTabName;
    }

    public void setTabName(String tabName) {
        mTabName = tabName;
    }

    public int getTabResId() {
        return mTabResId;
    }

    public void setTabResId(int tabResId) {
        mTabResId = tabResId;
    }

    public Class<?> getFragmentClass() {
        return mFragmentClass;
    }

    public void setFragmentClass(Class<?> fragmentClass) {
        mFragmentClass = fragmentClass;
    }
}
