/*
 * Stand-in for the commerce server's timestamp helper: a timestamp's date, time, or date and time,
 * in a locale's medium date and short time formats (the time alone as HH:mm); "" for null.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampHelper {

    public static String getDateFromTimestamp(Timestamp timestamp, Locale locale) {
        return timestamp == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(timestamp);
    }

    public static String getTimeFromTimestamp(Timestamp timestamp) {
        return timestamp == null ? "" : new SimpleDateFormat("HH:mm").format(timestamp);
    }

    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        return timestamp == null ? ""
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(timestamp);
    }
}
