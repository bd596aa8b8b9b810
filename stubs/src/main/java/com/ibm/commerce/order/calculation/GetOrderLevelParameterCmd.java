/*
 * Stand-in for the commerce server's command that gives the amount an order carries at the order
 * level for a calculation usage.
 */
package com.ibm.commerce.order.calculation;

import java.math.BigDecimal;

import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

public interface GetOrderLevelParameterCmd extends ECCommand {

    void setOrder(OrderDataBean order);

    void setOrderItems(OrderItemAccessBean[] items);

    void setUsageId(Integer usageId);

    BigDecimal getAmount();
}
