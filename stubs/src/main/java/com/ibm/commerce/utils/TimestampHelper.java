/*
 * Stand-in for the commerce server's timestamp helper: the date and the time of a timestamp.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampHelper {

    /** The timestamp's date in the locale's short form. */
    public static String getDateFromTimestamp(Timestamp timestamp, Locale locale) {
        return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(timestamp);
    }

    /** The timestamp's time of day, as HH:mm:ss. */
    public static String getTimeFromTimestamp(Timestamp timestamp) {
        return new SimpleDateFormat("HH:mm:ss").format(timestamp);
    }
}
