/*
 * Stand-in for the commerce server's data bean of the payment terms an order can be paid under,
 * read from the stand-in data entry UsablePaymentTCListDataBean.<orderId>.paymentTCInfo (keys of
 * PaymentPolicyInfo entries).
 */
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class UsablePaymentTCListDataBean implements DataBean {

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
}
