/*
 * Writes numbers into TextViews with quote colours: positive or rising values get the up-red
 * colour, negative or falling ones the down-green colour, and zero or equal ones the null colour.
 * Three setters compare against zero and one compares against a second value; the BigDecimal
 * setters print two decimals through FormatUtil. The class also highlights case-insensitive
 * keyword matches in search text, escaping regex metacharacters first so the keyword is matched
 * literally.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.czt.android.gkdlm.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * 行情颜色设置
     *
     * @param context 上下文
     * @param t       TextView
     * @param val     值
     */
    public static void setHqColor(Context context, TextView t, double val) {
        // This double overload writes the raw value by string concatenation, so no rounding is
        // applied; e.g. 1.5 shows as 1.5.
        if (val > (double) 0) {
            t.setTextColor(context.getResources().getColor(R.color.quote_upred_color));
        } else if (val < (double) 0) {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_downgreen_color));
        } else {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_price_null_color));
        }
        t.setText("" + val);
    }

    /**
     * 判断涨跌，设置相应颜色
     *
     * @param t        TextView
     * @param val      值
     * @param otherVal 对比值
     */
    public static void setHLColor(Context context, TextView t, BigDecimal val, BigDecimal otherVal) {
        DecimalFormat decimalFormat = FormatUtil.getDecimalFormat(2);
        // BigDecimal compareTo returns only -1, 0 or 1, so these tests cover every case; e.g. 2.10
        // against 2.1 compares as 0 and gets the null colour.
        if (val.compareTo(otherVal) == 1) {
            t.setTextColor(context.getResources().getColor(R.color.quote_upred_color));
        } else if (val.compareTo(otherVal) == -1) {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_downgreen_color));
        } else {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_price_null_color));
        }
        t.setText(decimalFormat.format(val));
    }

    /**
     * 判断涨跌，设置相应颜色,多一个百分号
     *
     * @param t        TextView
     * @param val      比对值
     */
    public static void setUpDownColor(Context context, TextView t, BigDecimal val) {
        DecimalFormat decimalFormat = FormatUtil.getDecimalFormat(2);
        if (val.compareTo(new BigDecimal(0)) == 1) {
            t.setTextColor(context.getResources().getColor(R.color.quote_upred_color));
        } else if (val.compareTo(new BigDecimal(0)) == -1) {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_downgreen_color));
        } else {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_price_null_color));
        }
        // The percent sign is appended after formatting, so the value is shown as given and is not
        // multiplied by 100.
        t.setText(decimalFormat.format(val)+"%");
    }


    public static void setHqColor(Context context, TextView t, BigDecimal val) {
        DecimalFormat decimalFormat = FormatUtil.getDecimalFormat(2);
        if (val.compareTo(new BigDecimal(0)) == 1) {
            t.setTextColor(context.getResources().getColor(R.color.quote_upred_color));
        } else if (val.compareTo(new BigDecimal(0)) == -1) {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_downgreen_color));
        } else {
            t.setTextColor(context.getResources().getColor(R.color
                    .quote_price_null_color));
        }
        t.setText(decimalFormat.format(val));
    }

    /**
     * 搜索列表字符串匹配处理
     *
     * @param colorId 颜色
     * @param text    文本
     * @param keyword 关键字
     * @return 文本段落
     */
    public static SpannableString matcherSearchTitle(Context context, int colorId, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // The (?i) flag makes the match case-insensitive; e.g. the keyword ab highlights AB in
        // xABy.
        String regex = "(?i)" + escapeExprSpecialWord(keyword);
        if (!android.text.TextUtils.isEmpty(keyword)) {
            try {
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(s);
                // Each match gets its own span over the half-open range from start to end, so
                // every occurrence is coloured.
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }

        // When the keyword is empty, or the pattern fails, the text comes back without spans.
        return s;
    }

    /**
     * 转义特殊字符串
     */
    public static String escapeExprSpecialWord(String keyword) {

        if (!android.text.TextUtils.isEmpty(keyword)) {
            // The backslash is escaped first, so the backslashes added for later characters are
            // not escaped again; e.g. a.b becomes a\.b.
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        // An empty or null keyword is returned unchanged.
        return keyword;
    }
}
