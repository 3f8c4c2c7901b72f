package com.lanvezo.xjcfourkey.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Unique at each call within the process: the time to the millisecond plus a counter.
     */
    public static String createID() {
        // The time part is always 17 digits, so ids from the same millisecond differ by their
        // counter suffix. The counter is never reset.
        return format("yyyyMMddHHmmssSSS") + COUNTER.incrementAndGet();
    }

    public static String getDay() {
        return format("yyyy-MM-dd");
    }

    /**
     * Today, as the key of the daily counters.
     */
    public static String getAlarmTimeDay() {
        // Eight digits with no separators, so the value changes at local midnight.
        return format("yyyyMMdd");
    }

    private static String format(String pattern) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. It
        // uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
