/*
 * Stand-in for the commerce server's segmentation utilities: a flag from its text, the values and
 * display values of a registration options entry ("value|display text;value|display text", an
 * option without "|" shows its value), and a resource bundle by name.
 */
package com.ibm.commerce.tools.segmentation;

import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import com.ibm.commerce.tools.util.ResourceDirectory;

public class SegmentUtil {

    /** True for "true" in any letter case. */
    public static boolean toBoolean(String value) {
        return Boolean.valueOf(value).booleanValue();
    }

    /** The values of the options, in order. */
    public static Vector parseUserRegistrationValues(String options) {
        return parse(options, true);
    }

    /** The display values of the options, in the order of their values. */
    public static Vector parseUserRegistrationDisplayValues(String options) {
        return parse(options, false);
    }

    /** The bundle of the name for the locale as a Hashtable, or null when there is none. */
    public static Hashtable getResourceBundle(String name, Locale locale) {
        return (Hashtable) ResourceDirectory.lookup(name, locale);
    }

    private static Vector parse(String options, boolean values) {
        Vector parts = new Vector();
        for (StringTokenizer st = new StringTokenizer(options, ";"); st.hasMoreTokens();) {
            String option = st.nextToken();
            int bar = option.indexOf('|');
            parts.addElement(bar < 0 ? option : values ? option.substring(0, bar) : option.substring(bar + 1));
        }
        return parts;
    }
}
