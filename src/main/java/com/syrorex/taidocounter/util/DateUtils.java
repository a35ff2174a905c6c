/*
 * Formats epoch milliseconds as short date and time strings in the default locale, using fixed
 * month/day and 24-hour patterns.
 */
package com.syrorex.taidocounter.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DateUtils
 */
public class DateUtils {

    /**
     * Drops the date for times within the last day.
     */
    public static String getTimeStr(long millis) {
        long current = System.currentTimeMillis();
        SimpleDateFormat sdf;
        long aDayMilliSec = 24 * 60 * 60 * 1000L;
        long timeBetween = current - millis;
        // E.g. a time 30 hours ago gives "M/d H:mm", one 2 hours ago gives "H:mm"; future times
        // give a negative gap and show time only.
        if (timeBetween > aDayMilliSec) {
            sdf = new SimpleDateFormat("M/d H:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("H:mm", Locale.getDefault());
        }

        Date date = new Date();
        date.setTime(millis);

        return sdf.format(date);
    }

    public static String getFullTimeStr(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("M/d H:mm", Locale.getDefault());
        Date date = new Date();
        date.setTime(millis);
        return sdf.format(date);
    }

    public static String getDateStr(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.getDefault());
        Date date = new Date();
        date.setTime(millis);
        return sdf.format(date);
    }


}
