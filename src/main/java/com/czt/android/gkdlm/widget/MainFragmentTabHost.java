/*
 * Tab host whose tabs are backed by fragments in a separate container. Each tab's own TabHost
 * content is an empty view. Switching tabs builds one transaction that hides the previous fragment
 * and shows or creates the next, so each fragment keeps its view. setup must run first, then
 * addTab once for each tab. Fragment work waits until the view is attached. The host registers
 * itself as TabHost's listener and passes each change on to a listener given through
 * setOnTabChangedListener.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 首页底部 tab：切换时隐藏/显示 fragment，不销毁它们的界面（tab 页在 initView 注册 EventBus，
 * onDestroy 才注销）
 */
public class MainFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * The registered tabs in add order, matched by tag.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is currently shown; null until the first switch.
     */
    private TabInfo mLastTab;
    /**
     * True from attach until detach; while it is false, tab changes skip the fragment transaction.
     */
    private boolean mAttached;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Filled in on the tab's first selection, either by creating the fragment or by picking up
         * one already held under the tab's tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public MainFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Calls the super method directly, because the override below only stores the caller's
        // listener and never replaces this host as TabHost's listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        final Context context = mContext;
        // TabHost needs content for every tab; an empty zero-size view is supplied because the
        // fragment in the container is what gets shown.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        // The tab goes into mTabs first, so doTabChanged can find it if adding it also selects it.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Applies whichever tab is current at attach time, including any selection made while
        // detached.
        FragmentTransaction ft = doTabChanged(getCurrentTabTag());
        if (ft != null) {
            ft.commit();
            // Runs the commit straight away, so the first fragment is added before this method
            // returns.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached, only the listener hears about the change; the fragment switch waits for
        // onAttachedToWindow.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            // There is no break, so when tags repeat the last matching tab wins.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the tab already shown, or an unknown tag, returns null, and callers then
        // commit nothing.
        if (newTab == null || mLastTab == newTab) {
            return null;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            // A fragment already registered under a tab's tag is adopted and hidden, unless it
            // belongs to the new tab.
            if (tab.fragment == null) {
                tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
                if (tab.fragment != null && tab != newTab) {
                    ft.hide(tab.fragment);
                }
            }
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // instantiate builds the fragment from its class name and args; it is added with the
            // tab's tag so findFragmentByTag can find it later.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        // Recorded before the commit, so the next switch hides this fragment.
        mLastTab = newTab;
        return ft;
    }
}
