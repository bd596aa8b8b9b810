/*
 * Stand-in for the commerce server's session helper: the value of a request's cookie.
 */
package com.ibm.commerce.server;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class SessionHelper {

    /** The value of the request's cookie of the name, or null where it has none. */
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
