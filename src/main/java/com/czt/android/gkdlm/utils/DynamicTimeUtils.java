/*
 * Formats timestamp strings as relative text or as date-only text. Every public method parses
 * through the same private helper and returns the input unchanged when it cannot be parsed,
 * including null.
 */
package com.czt.android.gkdlm.utils;

import com.czt.android.gkdlm.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 动态时间显示。时间字符串格式为 yyyy-MM-dd HH:mm:ss
 */
public class DynamicTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 相对当前（服务器）时间的文字：刚刚、N分钟前、N小时前、N天前，30 天以上显示日期。
     * 解析不了的字符串原样返回
     */
    public static String getTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        long now = System.currentTimeMillis();
        // Without an application instance the device clock is used unadjusted.
        if (MyApplication.getInstance() != null) {
            now += MyApplication.getInstance().disSystime;
        }
        long diff = now - date.getTime();
        // Integer division truncates, so 90 minutes gives 1小时前 and 59 seconds gives 刚刚. A time in
        // the future gives a negative difference and also shows 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // Only a difference of 30 days or more reaches this line, and it falls back to the date
        // part.
        return getnianyueri(time);
    }

    /**
     * 年月日部分，例如 2020-05-01 12:30:00 返回 2020-05-01
     */
    public static String getnianyueri(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 只取年月日，同 getnianyueri
     */
    public static String getSinginymd(String time) {
        return getnianyueri(time);
    }

    /**
     * A new SimpleDateFormat is created on each call because the class is not thread-safe. parse
     * reads from the start of the string and ignores any trailing text.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
