/*
 * Stand-in for the commerce server's string converter of stored values.
 */
package com.ibm.commerce.base.objects;

import java.sql.Timestamp;

public class WCSStringConverter {

    /** The timestamp a string holds in the form yyyy-mm-dd hh:mm:ss[.f...]; null for null. */
    public static Timestamp StringToTimestamp(String value) {
        return value == null ? null : Timestamp.valueOf(value.trim());
    }
}
