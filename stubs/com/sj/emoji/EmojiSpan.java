/**
 * Stand-in for the emoji part of XhsEmoticonsKeyboard (com.sj.emoji), not served by any registry here: a span that
 * draws an emoji picture at a given size in place of the emoji text, or the emoji text itself when there is no picture.
 */
package com.sj.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

public class EmojiSpan extends ReplacementSpan {

    private final Drawable mDrawable;
    private final int mSize;

    public EmojiSpan(Context context, int emojiResId, int size) {
        mDrawable = emojiResId == 0 ? null : ContextCompat.getDrawable(context, emojiResId);
        mSize = size;
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, size, size);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mDrawable == null) {
            return (int) paint.measureText(text, start, end);
        }
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mDrawable == null) {
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
        canvas.save();
        canvas.translate(x, bottom - mDrawable.getBounds().bottom);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
