/*
 * Builds its children in code: a full-size RecyclerView, a 24dp-wide vertical index bar on the end
 * edge, and a hidden 70dp square overlay in the centre. setAdapter attaches the adapter with the
 * current compare mode, installs its RecyclerView adapter and fills the bar with one label per
 * section; the adapter calls refreshIndexBar again from its notifyDataSetChanged. Touches on the
 * bar map the finger's Y position to a section and scroll the list there, which needs
 * setLayoutManager; without it a touch only updates the overlay.
 */
package com.czt.android.gkdlm.indexview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 带字母索引的列表：左边是 IndexableAdapter 的分组列表，右边是字母栏，
 * 按住字母栏滚到对应的组；setOverlayStyle_Center 后按住时屏幕中间显示当前字母
 */
public class IndexableLayout extends FrameLayout {

    /** 组内只按名称第一个字排序 */
    public static final int MODE_FAST = 0;
    /** 组内按整个名称排序 */
    public static final int MODE_ALL_LETTERS = 1;
    /** 组内保持原来的顺序 */
    public static final int MODE_NONE = 2;

    private RecyclerView mRecyclerView;
    private LinearLayout mIndexBar;
    private TextView mOverlay;
    private LinearLayoutManager mLayoutManager;
    private IndexableAdapter<?> mAdapter;
    /**
     * Kept here so a mode set before setAdapter is still applied when the adapter is attached.
     */
    private int mCompareMode = MODE_FAST;
    /**
     * Stays false until setOverlayStyle_Center, so by default touching the bar only scrolls.
     */
    private boolean mShowOverlay;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        // The 24dp width is converted with the screen density; the height wraps the letter labels.
        addView(mIndexBar, new LayoutParams((int) (24 * density), LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onIndexBarTouch(event);
                // Returning true consumes the whole gesture, so the move and up events of a drag
                // keep arriving here.
                return true;
            }
        });

        mOverlay = new TextView(context);
        mOverlay.setTextSize(32);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setBackgroundColor(Color.parseColor("#99000000"));
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
        int size = (int) (70 * density);
        addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.attach(this, mCompareMode);
        mRecyclerView.setAdapter(adapter.getRealAdapter());
        refreshIndexBar();
    }

    /**
     * MODE_FAST、MODE_ALL_LETTERS 或 MODE_NONE
     */
    public void setCompareMode(int compareMode) {
        // Stored even without an adapter, for setAdapter to pass on later.
        mCompareMode = compareMode;
        if (mAdapter != null) {
            mAdapter.setCompareMode(compareMode);
        }
    }

    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    void refreshIndexBar() {
        // The bar is cleared first, so a call without an adapter leaves it empty rather than
        // stale.
        mIndexBar.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (String section : mAdapter.getSections()) {
            TextView tv = new TextView(getContext());
            tv.setText(section);
            tv.setTextSize(11);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setGravity(Gravity.CENTER);
            mIndexBar.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onIndexBarTouch(MotionEvent event) {
        List<String> sections = mAdapter == null ? null : mAdapter.getSections();
        // Lifting or cancelling the touch hides the overlay; an empty section list or an
        // unmeasured bar also stops here, which keeps the division below from using zero.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || sections == null || sections.isEmpty() || mIndexBar.getHeight() == 0) {
            mOverlay.setVisibility(GONE);
            return;
        }
        // The Y position is mapped to a section in proportion: Y 150 on a 300px bar with 5
        // sections gives 0.5 * 5 = 2.5, cut to 2, the third letter. It is clamped because a drag
        // can leave the bar, making Y negative or larger than its height.
        int index = (int) (event.getY() / mIndexBar.getHeight() * sections.size());
        index = Math.max(0, Math.min(sections.size() - 1, index));
        String section = sections.get(index);
        if (mLayoutManager != null) {
            // Offset 0 puts the group's header at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(mAdapter.getSectionPosition(section), 0);
        }
        if (mShowOverlay) {
            mOverlay.setText(section);
            mOverlay.setVisibility(VISIBLE);
        }
    }
}
