/*
 * Glide bitmap transformation that centre-crops the source to a square of its shorter side, fills
 * a circle with it through a shader, and strokes a coloured ring along the circle's edge. Border
 * width and colour form a key that drives equals, hashCode and the disk cache key, so Glide treats
 * two instances with the same settings as one transformation and shares their cached results.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆形图片加一圈边框，边框宽度单位 dp
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.czt.android.gkdlm.widget.GlideCircleWithBorder";

    private float mBorderWidth;
    private int mBorderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // dp becomes pixels at construction: 2 dp at density 3 gives a 6 px stroke.
        mBorderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size comes from the source, not from outWidth and outHeight: a 300x200 image
        // gives a 200x200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        // A pooled bitmap is reused when one fits; marking it as having alpha lets the corners
        // outside the circle stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The fill and the ring share radius r - w/2, so the stroke centred on it ends exactly at
        // the bitmap edge: size 200 and w 6 give radius 97, with the ring spanning 94 to 100.
        canvas.drawCircle(r, r, r - mBorderWidth / 2, paint);
        // 边框画在圆的边缘上
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(mBorderColor);
        borderPaint.setStrokeWidth(mBorderWidth);
        canvas.drawCircle(r, r, r - mBorderWidth / 2, borderPaint);
        return result;
    }

    private String getKey() {
        // Width 6.0 and colour -1 give the ID followed by 6.0,-1.
        return ID + mBorderWidth + "," + mBorderColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder && getKey().equals(((GlideCircleWithBorder) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the same key into the disk cache hash; CHARSET is inherited from Glide's Key
        // interface.
        messageDigest.update(getKey().getBytes(CHARSET));
    }
}
