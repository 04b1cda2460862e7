/*
 * Defines the shop page's four tabs, each constant carrying a label, an icon resource and the
 * Fragment class to show. The constructor sets all three once, and the setters can change them
 * later on the shared enum instance.
 */
package com.czt.android.gkdlm.enums;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.fragment.ShopAllProdFragment;
import com.czt.android.gkdlm.fragment.ShopHomeFragment;
import com.czt.android.gkdlm.fragment.ShopSortFragment;

/**
 * 商城主页
*/
public enum ShopTabEnum {
    /**
     * 首页
     */
    HOMEPAGER("首页",R.drawable.selector_shop_tab_first, ShopHomeFragment.class),
    /**
     * 全部宝贝
     */
    ALLPROD("全部宝贝",R.drawable.selector_shop_tab_sec, ShopAllProdFragment.class),
    /**
     * 分类
     */
    SORT("分类",R.drawable.selector_shop_tab_third, ShopSortFragment.class),
    /**
     * 客服
     */
    CUSTOMER("客服", R.mipmap.shop_tab_icon_fourth_nor,null);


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

     ShopTabEnum(String tabName,int tabResId,Class<?> fragmentClass){
        mTabName=tabName;
        mTabResId=tabResId;
        mFragmentClass=fragmentClass;
    }

    public String getmTabName() {
        return mTabName;
    }

    public void setmTabName(String mTabName) {
        this.mTabName = mTabName;
    }

    public int getmTabResId() {
        return mTabResId;
    }

    public void setmTabResId(int mTabResId) {
        this.mTabResId = mTabResId;
    }

    /**
     * Returns null for CUSTOMER, the one tab built without a Fragment class, so callers must check
     * before instantiating it.
     */
    public Class<?> getmFragmentClass() {
        return mFragmentClass;
    }

    /**
     * Accepts null, so any tab can become one with no Fragment.
     */
    public void setmFragmentClass(Class<?> mFragmentClass) {
        this.mFragmentClass = mFragmentClass;
    }
}
