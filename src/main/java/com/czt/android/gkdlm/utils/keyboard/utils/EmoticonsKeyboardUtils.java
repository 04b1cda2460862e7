/*
 * Measures text in an input field so emoticons can be sized to match.
 */
package com.czt.android.gkdlm.utils.keyboard.utils;

import android.graphics.Paint;
import android.widget.EditText;

public class EmoticonsKeyboardUtils {

    /**
     * 输入框文字的行高（像素），表情按这个大小显示
     */
    public static int getFontHeight(EditText editText) {
        Paint.FontMetrics fm = editText.getPaint().getFontMetrics();
        // bottom minus top covers the full font extent; ceil rounds 16.2 up to 17, so the result
        // never comes out shorter than the text.
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
