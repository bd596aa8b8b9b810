/*
 * Stand-in for the commerce server's tools UI utilities: escaping for HTML and JavaScript, and
 * the tools' style sheet.
 */
package com.ibm.commerce.tools.util;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class UIUtil {

    /** Escapes a value for a JavaScript string literal in either quote; null stays null. */
    public static String toJavaScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': buf.append("\\\\"); break;
                case '"': buf.append("\\\""); break;
                case '\'': buf.append("\\'"); break;
                case '\n': buf.append("\\n"); break;
                case '\r': buf.append("\\r"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /** Escapes a value's text for a JavaScript string literal; null stays null. */
    public static String toJavaScript(Object value) {
        return value == null ? null : toJavaScript(value.toString());
    }

    /** Escapes a value for HTML text and attributes; null stays null. */
    public static String toHTML(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /** The tools' style sheet for the locale. */
    public static String getCSSFile(Locale locale) {
        return "/wcs/tools/css/" + (Util.isDoubleByteLocale(locale) ? "tools_dbcs.css" : "tools.css");
    }

    /**
     * The fulfillment center the tools work in, chosen with the store (the request parameter
     * fulfillmentCenterId); the text "null" when none is.
     */
    public static String getFulfillmentCenterId(HttpServletRequest request) {
        return String.valueOf(request.getParameter("fulfillmentCenterId"));
    }
}
