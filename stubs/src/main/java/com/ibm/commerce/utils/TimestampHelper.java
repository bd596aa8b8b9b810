/*
 * Stand-in for the commerce server's timestamp helper: the year, month (1 to 12), day and time
 * (HH:mm) of a timestamp in the server's time zone, and its date for a locale.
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

    /** The date in the locale's medium form, e.g. Mar 5, 2024 for en_US. */
    public static String getDateFromTimestamp(Timestamp time, Locale locale) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(time);
    }
}
