/*
 * Stand-in for the commerce server's base exception.
 */
package com.ibm.commerce.exception;

public class ECException extends Exception {

    public ECException() {
    }

    public ECException(String message) {
        super(message);
    }

    /** The key of the error's message: the exception's message. */
    public String getErrorMessageKey() {
        return getMessage();
    }
}
