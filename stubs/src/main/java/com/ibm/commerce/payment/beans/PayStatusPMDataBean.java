/*
 * Stand-in for the commerce server's data bean of the payment state of the request's order
 * (orderId), read from the stand-in data entries PayStatusPMDataBean.<orderId>.<property>.
 */
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class PayStatusPMDataBean {

    private String orderId;
    private String paymentState;
    private String commonAVSCode;

    public void setRequestProperties(TypedProperty properties) {
        orderId = properties.getString("orderId", null);
    }

    public void populate() {
        StandInData.fill(this, orderId);
    }

    public String getPaymentState() {
        return paymentState;
    }

    public String getCommonAVSCode() {
        return commonAVSCode;
    }
}
