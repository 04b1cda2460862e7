/**
 * Stand-in for google flexbox-layout (com.google.android.flexbox), not served by any registry here: a support
 * RecyclerView.LayoutManager that lays items out left to right in rows, wrapping when a row is full, shares the
 * free row width among items by their flexGrow, and scrolls vertically.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.WRAP;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /** Only ROW is laid out. */
    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        requestLayout();
    }

    /** Anything but WRAP keeps all items in one row. */
    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    /** Only FLEX_START is laid out. */
    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        // Unlike the library, which binds only the items in view and recycles the rest, this stub
        // creates, measures and lays out every adapter item on each layout pass.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child) + margins(child, true);
            if (!row.isEmpty() && mFlexWrap == FlexWrap.WRAP && rowWidth + width > available) {
                top += layoutRow(row, available - rowWidth, top);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += width;
        }
        top += layoutRow(row, available - rowWidth, top);
        mContentHeight = top + getPaddingBottom();
        int max = Math.max(0, mContentHeight - getHeight());
        mScrollOffset = Math.min(mScrollOffset, max);
        offsetChildrenVertical(-mScrollOffset);
    }

    private int margins(View child, boolean horizontal) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    /** Lays out one row at top and returns its height. */
    private int layoutRow(List<View> row, int remaining, int top) {
        float totalGrow = 0;
        int rowHeight = 0;
        for (View child : row) {
            totalGrow += ((LayoutParams) child.getLayoutParams()).getFlexGrow();
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child) + margins(child, false));
        }
        int left = getPaddingLeft();
        for (View child : row) {
            float grow = ((LayoutParams) child.getLayoutParams()).getFlexGrow();
            if (grow > 0 && remaining > 0) {
                int extra = (int) (remaining * grow / totalGrow);
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
            int width = getDecoratedMeasuredWidth(child) + margins(child, true);
            int height = getDecoratedMeasuredHeight(child) + margins(child, false);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
        }
        return rowHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Scrolling only shifts the views already laid out. The library instead fills newly exposed
     * space with bound items and recycles those that leave.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int offset = Math.max(0, Math.min(max, mScrollOffset + dy));
        int consumed = offset - mScrollOffset;
        mScrollOffset = offset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    /**
     * The library's LayoutParams also carry flexShrink, alignSelf, order, flexBasisPercent and
     * more. This stub keeps only flexGrow, so items never shrink.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        private float mFlexGrow = 0f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public float getFlexGrow() {
            return mFlexGrow;
        }

        public void setFlexGrow(float flexGrow) {
            this.mFlexGrow = flexGrow;
        }
    }
}
