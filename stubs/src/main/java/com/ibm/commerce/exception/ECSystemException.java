/*
 * Stand-in for the commerce server's exception for a system error.
 */
package com.ibm.commerce.exception;

public class ECSystemException extends ECException {

    public ECSystemException() {
    }
}
