/*
 * Stand-in for the commerce server's exception for an error in a request's input.
 */
package com.ibm.commerce.exception;

public class ECApplicationException extends ECException {

    public ECApplicationException() {
    }
}
