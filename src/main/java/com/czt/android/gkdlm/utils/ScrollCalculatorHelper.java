/*
 * Holds a player view id and a vertical screen range in pixels, all fixed at construction.
 */
package com.czt.android.gkdlm.utils;

/**
 * 列表滑动时自动播放视频的范围：播放器 id 和屏幕上的播放区间（上、下边界，像素）
 */
public class ScrollCalculatorHelper {

    private int mPlayId;
    private int mRangeTop;
    private int mRangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        mPlayId = playId;
        mRangeTop = rangeTop;
        mRangeBottom = rangeBottom;
    }
}
