/** Stand-in for LoadingView (com.ldoublem.loadingviewlib.view), not served by any registry here: a circle with a five-pointed star that turns while the animation runs. */
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVFinePoiStar extends View {

    private final Paint mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private ValueAnimator mAnimator;
    private float mAngle;

    public LVFinePoiStar(Context context) {
        this(context, null);
    }

    public LVFinePoiStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaintCircle.setColor(Color.WHITE);
        mPaintStar.setStyle(Paint.Style.STROKE);
        mPaintStar.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaintStar.setColor(Color.WHITE);
    }

    public void setCircleColor(int color) {
        mPaintCircle.setColor(color);
        invalidate();
    }

    public void setViewColor(int color) {
        mPaintStar.setColor(color);
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(3500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            mAngle = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mPaintCircle.getStrokeWidth();
        if (radius <= 0) return;
        canvas.drawCircle(cx, cy, radius, mPaintCircle);
        mStarPath.reset();
        for (int i = 0; i < 5; i++) {
            double angle = Math.toRadians(mAngle - 90 + i * 144);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
        canvas.drawPath(mStarPath, mPaintStar);
    }
}
