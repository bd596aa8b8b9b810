/*
 * Stand-in for the commerce server's data bean of an order item, named by its id and filled from
 * the stand-in data entries OrderItemAccessBean.<orderItemId>.<property>.
 */
package com.ibm.commerce.order.beans;

import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

import standin.StandInData;

public class OrderItemDataBean extends OrderItemAccessBean {

    private String orderItemId;

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void populate() {
        StandInData.fill(this, "OrderItemAccessBean", orderItemId);
    }

    public FormattedMonetaryAmountDataBean getFormattedTotalProduct() {
        return new FormattedMonetaryAmountDataBean(totalProduct);
    }
}
