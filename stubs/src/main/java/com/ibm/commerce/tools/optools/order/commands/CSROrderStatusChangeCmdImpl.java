/*
 * Stand-in for the commerce server's tools command that changes the status of orders: each
 * order's entry OrderAccessBean.<orderId>.status in the stand-in data takes the new status.
 */
package com.ibm.commerce.tools.optools.order.commands;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECException;

import standin.StandInData;

public class CSROrderStatusChangeCmdImpl implements CSROrderStatusChangeCmd {

    private String status;
    private Vector orderIds;

    public void setCommandContext(CommandContext context) {
    }

    public void setNewStatus(String status) {
        this.status = status;
    }

    public void setOrderIds(Vector orderIds) {
        this.orderIds = orderIds;
    }

    public void execute() throws ECException {
        for (int i = 0; i < orderIds.size(); i++) {
            if (!StandInData.exists("OrderAccessBean", (String) orderIds.elementAt(i))) {
                throw new ECException("_ERR_ORDER_NOT_FOUND");
            }
            StandInData.data().setProperty("OrderAccessBean." + orderIds.elementAt(i) + ".status", status);
        }
    }
}
