/*
 * Converts dates from the API between epoch-millisecond strings, several fixed text patterns and
 * display patterns. getTimeByeFormatType and getSeconds both go through the private parse, which
 * treats digit-only strings as milliseconds and otherwise tries PATTERNS in order. Each call
 * builds its own SimpleDateFormat with the China locale, so no formatter is shared between
 * threads.
 */
package com.renralia.yq.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /** 接口返回的日期格式，按顺序尝试 */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 当前时间在 field（Calendar.YEAR 等）上加 amount 后的日历
     */
    public static Calendar getFetureDate(int field, int amount) {
        // Returns a fresh Calendar on each call, so callers may change it freely.
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar;
    }

    /**
     * 毫秒字符串按 pattern 格式化，非法时返回 ""
     */
    public static String times(String millis, String pattern) {
        try {
            long time = Long.parseLong(millis);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 接口日期（毫秒或 yyyy-MM-dd[ HH:mm[:ss]]）转成 pattern 格式，解析不了时原样返回
     */
    public static String getTimeByeFormatType(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * 有效期剩余秒数：从开始时间与当前时间中较晚的一个到结束时间，解析失败返回 0
     */
    public static long getSeconds(String startDate, String endDate) {
        Date start = parse(startDate);
        Date end = parse(endDate);
        if (start == null || end == null) {
            return 0;
        }
        // Counting from the later of start and now means a validity period that has not begun
        // reports its full length; the result is negative once the end has passed, and integer
        // division drops the fraction, so 90.9 s remaining gives 90.
        long from = Math.max(start.getTime(), System.currentTimeMillis());
        return (end.getTime() - from) / 1000;
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(date)) {
            return new Date(Long.parseLong(date));
        }
        // Order matters: DateFormat.parse need not consume the whole string, so trying the
        // date-only pattern first would accept a full timestamp and drop its time;
        // setLenient(false) makes out-of-range fields such as month 13 fail instead of rolling
        // over.
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
