/*
 * Stand-in for the commerce server's access bean of a name and value of an order's payment, read
 * from the stand-in data entries OrderPaymentInfoAccessBean.<id>.<property>.
 */
package com.ibm.commerce.order.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class OrderPaymentInfoAccessBean {

    private String paymentPairName;
    private String paymentPairValue;

    /** The payment names and values of the order. */
    public Enumeration findByOrder(Long orderId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("OrderPaymentInfoAccessBean", "orderId", String.valueOf(orderId))) {
            OrderPaymentInfoAccessBean bean = new OrderPaymentInfoAccessBean();
            StandInData.fill(bean, "OrderPaymentInfoAccessBean", key);
            found.addElement(bean);
        }
        return found.elements();
    }

    public String getPaymentPairName() {
        return paymentPairName;
    }

    public String getPaymentPairValue() {
        return paymentPairValue;
    }
}
