/*
 * Stand-in for the commerce server's tools data bean of an order's comments: the comments whose
 * orderId is the order's.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.util.List;

import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;

import standin.StandInData;

public class OrderCommentDataBean {

    private String orderId;
    private OrderCommentAccessBean[] orderComments = new OrderCommentAccessBean[0];

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void populate() {
        List<String> keys = StandInData.keys("OrderCommentAccessBean", "orderId", orderId);
        orderComments = new OrderCommentAccessBean[keys.size()];
        for (int i = 0; i < orderComments.length; i++) {
            orderComments[i] = new OrderCommentAccessBean();
            StandInData.fill(orderComments[i], keys.get(i));
        }
    }

    public OrderCommentAccessBean[] getOrderComments() {
        return orderComments;
    }
}
