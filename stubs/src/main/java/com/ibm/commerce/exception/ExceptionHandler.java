/*
 * Stand-in for the commerce server's page exception handler: the request ends with status 500 and
 * the exception's text.
 */
package com.ibm.commerce.exception;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExceptionHandler {

    public static void displayJspException(HttpServletRequest request, HttpServletResponse response,
            Exception e) {
        request.getServletContext().log("Page " + request.getRequestURI() + " failed", e);
        try {
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(e));
            }
        } catch (IOException io) {
            throw new IllegalStateException(io);
        }
    }
}
