/*
 * Renders emoji in an EditText as image spans after each text change. The filter removes existing
 * EmojiSpans from the changed offset to the end. It then scans that same tail for emoji and asks
 * EmojiDisplay to span each match, sized to the field's font height.
 */
package com.czt.android.gkdlm.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.czt.android.gkdlm.utils.keyboard.interfaces.EmoticonFilter;
import com.czt.android.gkdlm.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

//emoji过滤器
public class EmojiFilter extends EmoticonFilter {

    private int emojiSize = -1;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Font height is measured on the first call and cached in emojiSize, where -1 means not
        // yet measured.
        emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
        clearSpan(editText.getText(), start, text.toString().length());
        Matcher matcher = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                String emoji = matcher.group();
                // Only the first code point names the image, for example U+1F600 becomes "1f600";
                // match offsets are relative to the substring, so start is added back.
                int codePoint = Character.codePointAt(emoji, 0);
                String emojiHex = Integer.toHexString(codePoint);
                EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), emojiHex, emojiSize, start + matcher.start(), start + matcher.end());
            }
        }
    }

    //删除Span避免重复加载
    private void clearSpan(Spannable text, int startLength, int endLength) {
        if (startLength == endLength) {
            return;
        }
        EmojiSpan[] spans = text.getSpans(startLength, endLength, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            text.removeSpan(spans[i]);
        }
    }



}
