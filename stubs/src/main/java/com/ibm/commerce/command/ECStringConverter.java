/*
 * Stand-in for the commerce server's string converter.
 */
package com.ibm.commerce.command;

public class ECStringConverter {

    /** The Integer a string holds, or null for null or a blank string. */
    public static Integer StringToInteger(String value) {
        return value == null || value.trim().length() == 0 ? null : Integer.valueOf(value.trim());
    }

    public static Long StringToLong(String value) {
        return value == null ? null : Long.valueOf(value.trim());
    }
}
