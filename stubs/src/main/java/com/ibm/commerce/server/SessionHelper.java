/*
 * Stand-in for the commerce server's session helper: the request's cookies.
 */
package com.ibm.commerce.server;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class SessionHelper {

    /** The value of the request's cookie of the name, or null. */
    public static String getCookieValue(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            if (cookies[i].getName().equals(name)) {
                return cookies[i].getValue();
            }
        }
        return null;
    }
}
