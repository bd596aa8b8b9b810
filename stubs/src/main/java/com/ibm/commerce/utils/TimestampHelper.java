/*
 * Stand-in for the commerce server's timestamp helper: a timestamp as a date and time in a
 * locale's format, or its year, month, day and time (HH:mm) alone.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampHelper {

    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(timestamp);
    }

    public static String getYearFromTimestamp(Timestamp timestamp) {
        return new SimpleDateFormat("yyyy").format(timestamp);
    }

    public static String getMonthFromTimestamp(Timestamp timestamp) {
        return new SimpleDateFormat("M").format(timestamp);
    }

    public static String getDayFromTimestamp(Timestamp timestamp) {
        return new SimpleDateFormat("d").format(timestamp);
    }

    public static String getTimeFromTimestamp(Timestamp timestamp) {
        return new SimpleDateFormat("HH:mm").format(timestamp);
    }
}
