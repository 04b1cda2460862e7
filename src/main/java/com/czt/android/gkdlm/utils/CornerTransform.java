/*
 * Glide bitmap transformation that center-crops to the target size and then redraws the result
 * with rounded corners, optionally keeping chosen corners square. All drawing uses one
 * BitmapShader over the cropped bitmap, so every shape painted with that paint shows the image
 * itself. The radius and the four corner flags form one string key that drives equals, hashCode
 * and the disk cache key, so Glide caches differently configured instances separately. Because the
 * flags are part of that key, setExceptCorner changes which cache entries the instance matches.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 居中裁剪后圆角，setExceptCorner 指定的角（左上、右上、左下、右下）保持直角
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.czt.android.gkdlm.utils.CornerTransform";

    private float mRadius;
    private boolean mExceptLeftTop;
    private boolean mExceptRightTop;
    private boolean mExceptLeftBottom;
    private boolean mExceptRightBottom;

    /**
     * The context is not used. The radius is in pixels of the output bitmap.
     */
    public CornerTransform(Context context, float radius) {
        mRadius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        mExceptLeftTop = leftTop;
        mExceptRightTop = rightTop;
        mExceptLeftBottom = leftBottom;
        mExceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap of the cropped size. setHasAlpha is needed because the area
        // outside the rounded rectangle must stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // CLAMP tiling never matters here, because the rectangle matches the shader bitmap's size
        // exactly.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // 不要圆角的角补成直角
        if (mExceptLeftTop) {
            // Painting a corner square with the same shader fills back the image that
            // drawRoundRect cut away. For example, a radius of 20 restores the 20x20 square at the
            // top left.
            canvas.drawRect(0, 0, mRadius, mRadius, paint);
        }
        if (mExceptRightTop) {
            // The right-hand squares start at width minus the radius; for example, width 200 and
            // radius 20 cover x from 180 to 200.
            canvas.drawRect(width - mRadius, 0, width, mRadius, paint);
        }
        if (mExceptLeftBottom) {
            canvas.drawRect(0, height - mRadius, mRadius, height, paint);
        }
        if (mExceptRightBottom) {
            canvas.drawRect(width - mRadius, height - mRadius, width, height, paint);
        }
        return result;
    }

    /**
     * Concatenates the ID, the radius and the flags. For example, radius 8 with only the top
     * corners excepted gives the ID followed by 8.0,true,true,false,false.
     */
    private String getKey() {
        return ID + mRadius + "," + mExceptLeftTop + "," + mExceptRightTop + "," + mExceptLeftBottom + "," + mExceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && getKey().equals(((CornerTransform) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface. Hashing the same key string keeps disk cache
        // identity in step with equals.
        messageDigest.update(getKey().getBytes(CHARSET));
    }
}
