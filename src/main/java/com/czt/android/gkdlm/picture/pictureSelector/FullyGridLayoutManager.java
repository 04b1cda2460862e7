/*
 * GridLayoutManager subclass that only forwards its constructor arguments, so it lays out exactly
 * like the standard grid manager.
 */
package com.czt.android.gkdlm.picture.pictureSelector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 选图九宫格用的 GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
