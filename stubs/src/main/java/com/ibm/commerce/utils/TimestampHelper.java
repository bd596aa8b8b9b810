/*
 * Stand-in for the commerce server's timestamp helper: a timestamp's date for a locale, and its
 * year, month and day.
 */
package com.ibm.commerce.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimestampHelper {

    /** The date in the locale's medium form, e.g. Mar 5, 2024 for en_US. */
    public static String getDateFromTimestamp(Timestamp timestamp, Locale locale) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(timestamp);
    }

    public static String getYearFromTimestamp(Timestamp timestamp) {
        return String.valueOf(field(timestamp, Calendar.YEAR));
    }

    /** The month, 1 to 12. */
    public static String getMonthFromTimestamp(Timestamp timestamp) {
        return String.valueOf(field(timestamp, Calendar.MONTH) + 1);
    }

    public static String getDayFromTimestamp(Timestamp timestamp) {
        return String.valueOf(field(timestamp, Calendar.DAY_OF_MONTH));
    }

    private static int field(Timestamp timestamp, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timestamp);
        return calendar.get(field);
    }
}
