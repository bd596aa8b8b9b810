/*
 * Stand-in for the commerce server's data bean of a name and value of an order's payment.
 */
package com.ibm.commerce.order.beans;

import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;

public class OrderPaymentInfoDataBean extends OrderPaymentInfoAccessBean {
}
