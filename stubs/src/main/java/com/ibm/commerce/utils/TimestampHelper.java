/*
 * Stand-in for the commerce server's timestamp helper: the year, month (1 to 12), day and time
 * (HH:mm) of a timestamp in the server's time zone.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class TimestampHelper {

    public static String getYearFromTimestamp(Timestamp time) {
        return new SimpleDateFormat("yyyy").format(time);
    }

    public static String getMonthFromTimestamp(Timestamp time) {
        return new SimpleDateFormat("M").format(time);
    }

    public static String getDayFromTimestamp(Timestamp time) {
        return new SimpleDateFormat("d").format(time);
    }

    public static String getTimeFromTimestamp(Timestamp time) {
        return new SimpleDateFormat("HH:mm").format(time);
    }

    /** The date and time of a timestamp in the locale's medium date and short time forms. */
    public static String getDateTimeFromTimestamp(Timestamp time, java.util.Locale locale) {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM,
                java.text.DateFormat.SHORT, locale).format(time);
    }
}
