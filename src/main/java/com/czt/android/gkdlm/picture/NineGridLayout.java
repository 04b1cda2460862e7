/*
 * Lays out up to nine Glide-loaded square images in a grid with 4dp gaps. setUrlList replaces the
 * children and picks the column count, onMeasure sizes each child and the rows from that count,
 * and onLayout places the cells row by row. The cell size is always a third of the inner width
 * minus two gaps, so rows of the four-image layout leave the right third empty.
 */
package com.czt.android.gkdlm.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，4 张时两列，其余三列，格子为正方形
 */
public class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private int mSpacing;
    private int mColumns = 3;

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        // urlList must be non-null; URLs past the ninth are ignored.
        int count = Math.min(urlList.size(), MAX_COUNT);
        mColumns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
            Glide.with(getContext()).load(urlList.get(i)).into(iv);
        }
        requestLayout();
    }

    private int getCellSize(int width) {
        // 4 张时也按三列的格子大小，只是每行放两张
        return (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        int count = getChildCount();
        // Rounds up: 5 images in 3 columns take 2 rows.
        int rows = (count + mColumns - 1) / mColumns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Gaps go only between rows, so no images measure as just the padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 3 columns: child 4 goes to column 1 of row 1, shifted one cell plus one
            // gap in each direction.
            int left = getPaddingLeft() + (i % mColumns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
