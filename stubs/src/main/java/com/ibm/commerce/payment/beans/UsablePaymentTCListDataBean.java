/*
 * Stand-in for the commerce server's data bean of the payment terms an order can be paid under,
 * read from the stand-in data entry UsablePaymentTCListDataBean.<orderId>.paymentTCInfo (keys of
 * PaymentPolicyInfo entries). While the payment server is not operational (the stand-in data
 * entry QueryPMBean.operational), the bean holds the failure to reach it.
 */
package com.ibm.commerce.payment.beans;

import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;

import standin.StandInData;

public class UsablePaymentTCListDataBean {

    private Long orderId;
    private PaymentPolicyInfo[] paymentTCInfo = new PaymentPolicyInfo[0];

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(orderId));
    }

    public PaymentTCInfo[] getPaymentTCInfo() {
        return paymentTCInfo;
    }

    public Exception getPaymentSystemException() {
        return Boolean.parseBoolean(StandInData.get("QueryPMBean.operational")) ? null
                : new PaymentServerCommunicationException();
    }
}
