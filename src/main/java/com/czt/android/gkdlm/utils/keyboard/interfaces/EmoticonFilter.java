/*
 * Base for filters that receive an EditText change as a start position plus the lengths before and
 * after, so they can act on the changed span.
 */
package com.czt.android.gkdlm.utils.keyboard.interfaces;

import android.widget.EditText;

/**
 * 输入框文字变化时对新输入的文字做表情处理
 */
public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
