/*
 * Numeric password field limited to 6 digits. It skips the normal text drawing and instead paints
 * six bordered boxes across its width, with a dot in each box that has a digit entered.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位支付密码输入框：画 6 个格子，已输入的位显示圆点
 */
public class PasswordInputText extends EditText {

    private static final int MAX_LENGTH = 6;

    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public PasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters from XML; the length limit keeps the text within the six
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // No cursor and a transparent background, because onDraw paints the whole look.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A 1 dp stroke, which is 3 px at density 3.
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字，只画格子和圆点
        float boxWidth = (float) getWidth() / MAX_LENGTH;
        float height = getHeight();
        // Each box is inset by half the stroke, so lines centred on its edges are not cut off at
        // the view bounds: a 600x100 view gives boxes 100 wide, and with a 3 px stroke the first
        // spans 1.5 to 98.5.
        float half = mBorderPaint.getStrokeWidth() / 2;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = i * boxWidth;
            mRect.set(left + half, half, left + boxWidth - half, height - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < length) {
                // The dot radius is an eighth of the smaller box side, so 100x100 boxes get a
                // radius of 12.5, drawn at the box centre.
                canvas.drawCircle(left + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }
}
