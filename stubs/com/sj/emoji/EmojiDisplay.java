/**
 * Stand-in for the emoji part of XhsEmoticonsKeyboard (com.sj.emoji), not served by any registry here: finds emoji
 * in text and marks them with an EmojiSpan that shows the app's picture "emoji_0x<hex>" (drawable or mipmap) when
 * it has one.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {

    /** One emoji: pictographs, symbols and dingbats, or a flag pair, with an optional variation selector. */
    private static final Pattern EMOJI_PATTERN = Pattern.compile(
            "(?:[\\x{1F1E6}-\\x{1F1FF}]{2}|[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F680}-\\x{1F6FF}"
                    + "\\x{1F900}-\\x{1F9FF}\\x{1FA70}-\\x{1FAFF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}])\\x{FE0F}?");

    public static Matcher getMatcher(String matchStr) {
        return EMOJI_PATTERN.matcher(matchStr);
    }

    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end) {
        String name = "emoji_0x" + emojiHex;
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        spannable.setSpan(new EmojiSpan(context, resId, fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
