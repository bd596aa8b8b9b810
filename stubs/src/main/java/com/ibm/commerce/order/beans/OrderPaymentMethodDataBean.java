/*
 * Stand-in for the commerce server's data bean of an order's payment method.
 */
package com.ibm.commerce.order.beans;

import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;

public class OrderPaymentMethodDataBean extends OrderPaymentMethodAccessBean {
}
