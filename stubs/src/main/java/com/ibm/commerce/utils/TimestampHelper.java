/*
 * Stand-in for the commerce server's timestamp helper: the year, month (1 to 12), day and time
 * (HH:mm) of a timestamp in the server's time zone, and its date, or date and time, in a locale's
 * medium date and short time formats ("" for null).
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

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

    public static String getDateFromTimestamp(Timestamp timestamp, Locale locale) {
        return timestamp == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(timestamp);
    }

    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        return timestamp == null ? ""
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(timestamp);
    }
}
