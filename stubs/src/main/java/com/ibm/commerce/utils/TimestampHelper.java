/*
 * Stand-in for the commerce server's timestamp helper: a timestamp as the locale writes a date
 * and time.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Locale;

public class TimestampHelper {

    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale).format(timestamp);
    }
}
