/*
 * Stand-in for the commerce server's string converter.
 */
package com.ibm.commerce.command;

public class ECStringConverter {

    /** The Integer a string holds, or null for null or a blank string. */
    public static Integer StringToInteger(String value) {
        return value == null || value.trim().length() == 0 ? null : Integer.valueOf(value.trim());
    }

    /** The Long a string holds, or null for null or a blank string. */
    public static Long StringToLong(String value) {
        return value == null || value.trim().length() == 0 ? null : Long.valueOf(value.trim());
    }

    /** The Timestamp a string holds (yyyy-mm-dd hh:mm:ss), or null for null or a blank string. */
    public static java.sql.Timestamp StringToTimestamp(String value) {
        return value == null || value.trim().length() == 0 ? null : java.sql.Timestamp.valueOf(value.trim());
    }
}
