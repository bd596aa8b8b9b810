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

    /**
     * The action with the URL variables it names replaced by their values; the tools define no
     * such variables, so the action is returned as it is.
     */
    public static String replaceURLVariables(String action) {
        return action;
    }

    /** The text with every occurrence of the target changed to the replacement; null stays null. */
    public static String change(String text, String target, String replacement) {
        return Util.replace(text, target, replacement);
    }

    /**
     * The script that declares the named object with each readable property of the bean, its
     * value escaped for a JavaScript string (a null value is null).
     */
    public static String toJS(String name, Object bean) throws Exception {
        StringBuffer js = new StringBuffer("var " + name + " = new Object();\n");
        java.beans.BeanInfo info = java.beans.Introspector.getBeanInfo(bean.getClass(), Object.class);
        for (java.beans.PropertyDescriptor p : info.getPropertyDescriptors()) {
            if (p.getReadMethod() != null) {
                Object value = p.getReadMethod().invoke(bean);
                js.append(name).append(".").append(p.getName()).append(" = ")
                        .append(value == null ? "null" : "'" + toJavaScript(value) + "'").append(";\n");
            }
        }
        return js.toString();
    }
}
