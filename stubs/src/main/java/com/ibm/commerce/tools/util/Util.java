/*
 * Stand-in for the commerce server's tools utilities: locale and browser checks and the turning of
 * an XML element or elements into a Vector.
 */
package com.ibm.commerce.tools.util;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.user.objects.UserAccessBean;

import standin.StandInData;

public class Util {

    /** Whether the locale's language writes with double-byte characters. */
    public static boolean isDoubleByteLocale(Locale locale) {
        String language = locale == null ? "" : locale.getLanguage();
        return language.equals("ja") || language.equals("ko") || language.equals("zh");
    }

    /** Whether the request comes from Internet Explorer. */
    public static boolean isIE(HttpServletRequest request) {
        String agent = request.getHeader("User-Agent");
        return agent != null && (agent.indexOf("MSIE") >= 0 || agent.indexOf("Trident") >= 0);
    }

    /**
     * An element read from XML is a Hashtable when it occurs once and a Vector when it repeats: this
     * gives a Vector either way, and null for null.
     */
    public static Vector convertToVector(Object value) {
        if (value == null || value instanceof Vector) {
            return (Vector) value;
        }
        Vector v = new Vector();
        v.addElement(value);
        return v;
    }

    /** The value with every occurrence of the target replaced; null stays null. */
    public static String replace(String value, String target, String replacement) {
        return value == null ? null : value.replace(target, replacement);
    }

    /** The tokens of the value between the delimiter characters; none for null. */
    public static String[] tokenize(String value, String delimiters) {
        if (value == null) {
            return new String[0];
        }
        StringTokenizer st = new StringTokenizer(value, delimiters);
        String[] tokens = new String[st.countTokens()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = st.nextToken();
        }
        return tokens;
    }

    /**
     * The ids of the roles the user plays in the organization, from the stand-in data entry
     * UserAccessBean.<userId>.rolesIn<organizationId> (comma list).
     */
    public static Vector getRoles(UserAccessBean user, Long organizationId) {
        return new Vector(java.util.Arrays.asList(
                StandInData.list("UserAccessBean." + user.getUserId() + ".rolesIn" + organizationId)));
    }
}
