/*
 * Stand-in for the payment server client's exception: the payment server could not be reached.
 */
package com.ibm.etill.framework.clientapi;

public class PaymentServerCommunicationException extends Exception {
}
