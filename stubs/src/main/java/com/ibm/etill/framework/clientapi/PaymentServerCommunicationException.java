/*
 * Stand-in for the payment server client's exception for a payment server that cannot be reached.
 */
package com.ibm.etill.framework.clientapi;

public class PaymentServerCommunicationException extends Exception {

    public PaymentServerCommunicationException() {
    }
}
