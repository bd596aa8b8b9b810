/*
 * Stand-in for the commerce server's data bean of an order, named by its id and filled from the
 * stand-in data entries OrderAccessBean.<orderId>.<property>; its items are the order items whose
 * orderId it is. The grand total adds the product total, the adjustments, the tax, the shipping
 * charge and the shipping tax.
 */
package com.ibm.commerce.order.beans;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;

import standin.StandInData;

public class OrderDataBean extends OrderAccessBean {

    private String orderId;
    private boolean securityCheck = true;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setSecurityCheck(boolean securityCheck) {
        this.securityCheck = securityCheck;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "OrderAccessBean", orderId)) {
            throw new ObjectNotFoundException("No order " + orderId);
        }
    }

    public OrderItemDataBean[] getOrderItemDataBeans() throws ObjectNotFoundException {
        List<String> keys = StandInData.keys("OrderItemAccessBean", "orderId", orderId);
        OrderItemDataBean[] items = new OrderItemDataBean[keys.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new OrderItemDataBean();
            items[i].setOrderItemId(keys.get(i));
            items[i].populate();
        }
        return items;
    }

    public OrderItemDataBean[] getOrderItems() throws ObjectNotFoundException {
        return getOrderItemDataBeans();
    }

    public FormattedMonetaryAmountDataBean getGrandTotal() {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal[] parts = {totalProductPrice, totalTax, totalShippingCharge, totalShippingTax};
        for (BigDecimal part : parts) {
            total = part == null ? total : total.add(part);
        }
        for (BigDecimal adjustment : totalAdjustmentByDisplayLevel) {
            total = adjustment == null ? total : total.add(adjustment);
        }
        return new FormattedMonetaryAmountDataBean(new MonetaryAmount(total, currency), null, null);
    }
}
