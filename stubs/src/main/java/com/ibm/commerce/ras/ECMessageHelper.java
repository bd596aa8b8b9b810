/*
 * Stand-in for the commerce server's message helper: the user's text of a message, from the
 * bundle com.ibm.commerce.ras.properties.userMessages in the locale (the default for null).
 */
package com.ibm.commerce.ras;

import java.util.Locale;
import java.util.ResourceBundle;

public class ECMessageHelper {

    public static String getUserMessage(String message, Object[] parameters, Locale locale) {
        return ResourceBundle.getBundle("com.ibm.commerce.ras.properties.userMessages",
                locale == null ? Locale.getDefault() : locale).getString(message);
    }
}
