/*
 * Stand-in for the commerce server's tools command that changes the status of orders.
 */
package com.ibm.commerce.tools.optools.order.commands;

import java.util.Vector;

import com.ibm.commerce.command.ECCommand;

public interface CSROrderStatusChangeCmd extends ECCommand {

    void setNewStatus(String status);

    void setOrderIds(Vector orderIds);
}
