/*
 * Stand-in for the commerce server's data bean of an order item, named by its id and filled from
 * the stand-in data entries OrderItemAccessBean.<orderItemId>.<property>.
 */
package com.ibm.commerce.order.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;

import standin.StandInData;

public class OrderItemDataBean extends OrderItemAccessBean {

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "OrderItemAccessBean", orderItemId)) {
            throw new ObjectNotFoundException("No order item " + orderItemId);
        }
    }

    public FormattedMonetaryAmountDataBean getFormattedTotalProduct() {
        return new FormattedMonetaryAmountDataBean(new MonetaryAmount(totalProduct, currency), null, null);
    }
}
