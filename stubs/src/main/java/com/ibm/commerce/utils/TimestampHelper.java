/*
 * Stand-in for the commerce server's timestamp helper: a timestamp as a date and time in a
 * locale's format.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Locale;

public class TimestampHelper {

    public static String getDateTimeFromTimestamp(Timestamp timestamp, Locale locale) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(timestamp);
    }
}
