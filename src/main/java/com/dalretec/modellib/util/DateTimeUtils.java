/*
 * Date helpers built on the default Calendar, locale and time zone. A time value of 0 is treated
 * as the current moment.
 */
package com.dalretec.modellib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Sunday (1) maps to index 0, "周日", and Saturday
     * (7) maps to index 6.
     */
    public static String[] weekdayNames = new String[]{
            "周日",
            "周一",
            "周二",
            "周三",
            "周四",
            "周五",
            "周六"
    };

    public DateTimeUtils() {
    }

    public static String formatTime(long time, String format) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (time != 0)
            return sdf.format(new Date(time));
        else
            return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 得到时间的星期描述符
     */
    public static String getWeekdayName(long time) {
        Calendar cal = Calendar.getInstance();
        if (time != 0)
            cal.setTimeInMillis(time);
        else
            cal.setTimeInMillis(System.currentTimeMillis());
        // Wednesday has DAY_OF_WEEK 4, which gives index 3, "周三".
        int weekNum = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekNum < 0)
            weekNum = 0;

        return weekdayNames[weekNum];
    }

    /**
     * 当月第一天（保留当前时刻）的毫秒时间
     */
    public static long getMonthStartMillis() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        // Only the day changes; hour, minute, second and millisecond keep their current values. A
        // call at 15:30 on the 20th returns the 1st of that month at 15:30.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }
}
