/*
 * Restricts an EditText to a decimal amount no larger than 100000. Deletions pass. A second point,
 * non-numeric input, a total above the maximum and input placed more than two positions past the
 * point are all refused. Refusal returns the replaced span of the existing text, which leaves the
 * field unchanged, while null accepts the input.
 */
package com.czt.android.gkdlm.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public static final double MAX_VALUE = 100000.00;
    public static final double MIN_VALUE = 5.00;
    public static final int PONTINT_LENGTH = 2;
    Pattern digitPattern= Pattern.compile("[0-9]*");//数字
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = dest.toString();//原来的
        System.out.println(sourceText);
        if (("").equals(source.toString())) {//按下删除键的时候
            return null;
        }
        if (".".equals(source.toString())) {//输入.时候
            if (sourceText.contains(".")) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
        Matcher mactherDigit = digitPattern.matcher(source);
        // With a point already present, only pure digits pass; without one, a run such as "1.5" is
        // also accepted, as when pasted.
        if(sourceText.contains(".")){//原来字符串有小数点
            if(!mactherDigit.matches()){//不为数字
                return dest.subSequence(dstart, dend);
            }

        }else if(!mactherDigit.matches()&&!source.toString().matches("[0-9]*\\.?[0-9]*")){//原来字符串没有小数点,输入的不为数字或者.
            return dest.subSequence(dstart, dend);
        }
        if (!source.toString().equals("")) {
            // Joins old text and new input as if appended at the end: "99999" plus "9" gives
            // 999999, above the maximum, so the key is refused.
            double sumText = Double.parseDouble(sourceText + source.toString());
            if (sumText > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }else if(sumText == MAX_VALUE && source.toString().equals(".")){//最大值小数点不能输入
                return dest.subSequence(dstart, dend);
            }
        }
        if (sourceText.contains(".")) {//已经有小数点
            int index = sourceText.indexOf(".");
            // In "12.34" the point is at index 2; typing at the end (dend 5) gives 3, so it is
            // refused.
            int pointLength = dend - index;//输入的位置到点位置的长度
            if (pointLength > PONTINT_LENGTH) {
                return dest.subSequence(dstart, dend);//不输入
            }
        }
        return null;
    }
}
