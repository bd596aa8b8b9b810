/*
 * Stand-in for the commerce server's command that gives the amount an order carries at the order
 * level for a calculation usage: the stand-in data entry
 * GetOrderLevelParameterCmd.<orderId>.<usageId>, or null where the order has none.
 */
package com.ibm.commerce.order.calculation;

import java.math.BigDecimal;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

import standin.StandInData;

public class GetOrderLevelParameterCmdImpl implements GetOrderLevelParameterCmd {

    private OrderDataBean order;
    private Integer usageId;
    private BigDecimal amount;

    public void setCommandContext(CommandContext context) {
    }

    public void setOrder(OrderDataBean order) {
        this.order = order;
    }

    public void setOrderItems(OrderItemAccessBean[] items) {
    }

    public void setUsageId(Integer usageId) {
        this.usageId = usageId;
    }

    public void execute() {
        String value = StandInData.get("GetOrderLevelParameterCmd." + order.getOrderId() + "." + usageId);
        amount = value == null ? null : new BigDecimal(value.trim());
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
