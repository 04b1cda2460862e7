/*
 * Shows a clear icon in the right compound drawable slot only while the field has focus and text.
 * This is recomputed on every text change and every focus change. An ACTION_UP that lands in the
 * icon's column empties the field.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容且获得焦点时右侧显示清除图标，点图标清空内容
 */
public class ClearAllEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearAllEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform close icon is sized to the text size, so 42 px text gives a 42x42 icon;
        // bounds are required because setCompoundDrawables does not measure drawables itself.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, keeping the other three compound drawables set from XML.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在清除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            // Only x is tested, so the whole column counts, including the right padding: width
            // 600, padding 20 and a 42 px icon give iconLeft 538.
            if (event.getX() >= iconLeft) {
                // setText fires onTextChanged with empty text, which hides the icon again.
                setText("");
                // Consuming the up event stops the normal click and cursor handling for this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables keep whatever they
        // already hold.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
