/**
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), not served by any registry here: a row of stars (5 unless
 * srb_numStars says otherwise), filled up to the rating; a tap on a star sets the rating to that star and calls the
 * OnRatingChangeListener. srb_rating, srb_isIndicator and srb_clickable are read from the layout when given.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private int mNumStars = 5;
    private float mRating;
    private boolean mIsIndicator;
    private boolean mIsClickable = true;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float rating = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srb_numStars".equals(name)) {
                    mNumStars = attrs.getAttributeIntValue(i, 5);
                } else if ("srb_rating".equals(name)) {
                    rating = attrs.getAttributeFloatValue(i, 0);
                } else if ("srb_isIndicator".equals(name)) {
                    mIsIndicator = attrs.getAttributeBooleanValue(i, false);
                } else if ("srb_clickable".equals(name)) {
                    mIsClickable = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        for (int i = 0; i < mNumStars; i++) {
            final int star = i + 1;
            TextView starView = new TextView(context);
            starView.setText("★");
            starView.setGravity(Gravity.CENTER);
            starView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap sets the rating here. SimpleRatingBar also sets it while the user
                    // drags across the stars.
                    if (!mIsIndicator && mIsClickable) {
                        setRating(star, true);
                    }
                }
            });
            addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mRating = rating;
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        mRating = Math.max(0, Math.min(rating, mNumStars));
        fillStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public float getRating() {
        return mRating;
    }

    /**
     * Each star is either filled or empty: a rating of 2.5 rounds to 3 filled stars, and 2.4
     * rounds to 2. SimpleRatingBar instead fills the part of a star that the fraction covers.
     */
    private void fillStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.round(mRating) ? FILLED_COLOR : EMPTY_COLOR);
        }
    }
}
