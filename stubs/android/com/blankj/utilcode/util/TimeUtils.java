// Stand-in for blankj utilcode's TimeUtils: formatting with SimpleDateFormat, day test with Calendar.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** True if the instant falls on today's local calendar day. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
