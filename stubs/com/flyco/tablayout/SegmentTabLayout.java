/**
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry here: a row of segment tabs from
 * setTabData; a tap selects the segment and calls the OnTabSelectListener; each segment carries a MsgView badge.
 * Reads tl_indicator_color, tl_textSelectColor and tl_textUnselectColor from the layout when given.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private int mTabCount;
    private final int mIndicatorColor;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only these three attributes are read, matched by name in any namespace. Other tl_
        // attributes, such as tl_textsize or tl_bar_color, are ignored in this stub, while
        // FlycoTabLayout applies them.
        mIndicatorColor = TabUtils.color(context, attrs, "tl_indicator_color", Color.parseColor("#222831"));
        mTextSelectColor = TabUtils.color(context, attrs, "tl_textSelectColor", Color.parseColor("#ffffff"));
        mTextUnselectColor = TabUtils.color(context, attrs, "tl_textUnselectColor", mIndicatorColor);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTabsContainer.removeAllViews();
        mTabCount = titles.length;
        for (int i = 0; i < mTabCount; i++) {
            addTab(i, titles[i]);
        }
        updateTabSelection(mCurrentTab);
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        FrameLayout tabView = new FrameLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        tabView.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(View.GONE);
        tabView.addView(msgView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTabsContainer.addView(tabView, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; ++i) {
            boolean selected = i == position;
            View tabView = mTabsContainer.getChildAt(i);
            TextView titleView = (TextView) ((ViewGroup) tabView).getChildAt(0);
            titleView.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            if (selected) {
                GradientDrawable indicator = new GradientDrawable();
                indicator.setColor(mIndicatorColor);
                indicator.setCornerRadius(TabUtils.dp2px(getContext(), 3));
                tabView.setBackground(indicator);
            } else {
                tabView.setBackground(null);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        this.mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public MsgView getMsgView(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        return (MsgView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    public void showMsg(int position, int num) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        TabUtils.showMsg(getMsgView(position), num);
    }
}
