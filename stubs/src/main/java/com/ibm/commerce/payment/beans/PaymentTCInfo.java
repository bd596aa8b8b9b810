/*
 * Stand-in for the commerce server's description of a payment term and condition.
 */
package com.ibm.commerce.payment.beans;

public class PaymentTCInfo {

    private String tcId;

    public String getTCId() {
        return tcId;
    }
}
