/*
 * Stand-in for the commerce server's page helper: the request's parameters.
 */
package com.ibm.commerce.server;

import javax.servlet.http.HttpServletRequest;

public class JSPHelper {

    private final HttpServletRequest request;

    public JSPHelper(HttpServletRequest request) {
        this.request = request;
    }

    public String getParameter(String name) {
        return request.getParameter(name);
    }

    /** The request's parameter of the name. */
    public static String getParameter(HttpServletRequest request, String name) {
        return request.getParameter(name);
    }

    /** Escapes a text for HTML; null stays null. */
    public static String htmlTextEncoder(String text) {
        return com.ibm.commerce.tools.util.UIUtil.toHTML(text);
    }
}
