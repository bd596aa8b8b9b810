/*
 * Stand-in for the commerce server's campaign utilities.
 */
package com.ibm.commerce.tools.campaigns;

public class CampaignUtil {

    /** Whether the text is "true", in any case. */
    public static boolean toBoolean(String value) {
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    /** The text with its placeholder {0} replaced by the value. */
    public static String substitute(String text, String value) {
        return text.replace("{0}", String.valueOf(value));
    }
}
