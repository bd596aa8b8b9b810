/*
 * Stand-in for the commerce server's access bean of an order's payment method, read from the
 * stand-in data entries OrderPaymentMethodAccessBean.<id>.<property>.
 */
package com.ibm.commerce.order.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class OrderPaymentMethodAccessBean {

    private String purchaseOrderNumber;

    /** The payment methods of the order. */
    public Enumeration findByOrder(Long orderId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("OrderPaymentMethodAccessBean", "orderId", String.valueOf(orderId))) {
            OrderPaymentMethodAccessBean bean = new OrderPaymentMethodAccessBean();
            StandInData.fill(bean, "OrderPaymentMethodAccessBean", key);
            found.addElement(bean);
        }
        return found.elements();
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }
}
