/*
 * Stand-in for the commerce server's typed property table: a Hashtable of request values, a
 * String for a parameter with one value and a String[] for one with several.
 */
package com.ibm.commerce.datatype;

import java.util.Hashtable;

public class TypedProperty extends Hashtable {

    /** The value under the key, or the default when there is none. */
    public Object get(String key, Object defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value;
    }

    /** The value under the key as a String (the first of several); a missing key throws. */
    public String getString(String key) {
        Object value = get(key);
        if (value == null) {
            throw new IllegalArgumentException("No parameter " + key);
        }
        return value instanceof String[] ? ((String[]) value)[0] : (String) value;
    }

    /** The value under the key as a String (the first of several), or the default when there is none. */
    public String getString(String key, String defaultValue) {
        return get(key) == null ? defaultValue : getString(key);
    }
}
