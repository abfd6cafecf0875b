/*
 * Turns decimal unix-second strings into date text in fixed patterns under the China locale, and
 * gives a relative Chinese label for how long ago a time was.
 */
package com.zenlerel.novel.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, unix seconds as decimal strings.
 */
public class DateUtil {
    /**
     * Empty or null input gives ""; other input is trimmed and parsed, so a non-numeric string
     * throws NumberFormatException.
     */
    private static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // Seconds times 1000 give the millisecond Date; a new formatter per call, in the device's
        // default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
    }

    /** 2024-03-05 14:07 */
    public static String formatDate(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 2024年03月05日 14:07 */
    public static String formatDateForChina(String seconds) {
        return format(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /** 2024年03月05日 */
    public static String formatDateChina(String seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /** 03月05 (the caller appends "日截止") */
    public static String formatDateMonthDayLimit(String seconds) {
        return format(seconds, "MM月dd");
    }

    /** Time since the given moment: 刚刚, N分钟前, N小时前, N天前, or the date after 30 days. */
    public static String getTimDif(long seconds) {
        // Example: a time 7200 s ago gives 2小时前; 40 days ago falls through to the yyyy-MM-dd date.
        long dif = System.currentTimeMillis() / 1000 - seconds;
        // A future time gives a negative difference and so also 刚刚.
        if (dif < 60) {
            return "刚刚";
        } else if (dif < 3600) {
            return dif / 60 + "分钟前";
        } else if (dif < 86400) {
            return dif / 3600 + "小时前";
        } else if (dif < 30 * 86400L) {
            return dif / 86400 + "天前";
        }
        return format(String.valueOf(seconds), "yyyy-MM-dd");
    }
}
