/*
 * Stand-in for the commerce server's command that copies an order.
 */
package com.ibm.commerce.order.commands;

import com.ibm.commerce.command.ControllerCommand;

public interface OrderCopyCmd extends ControllerCommand {
}
