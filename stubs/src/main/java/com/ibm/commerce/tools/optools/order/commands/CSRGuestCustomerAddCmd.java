/*
 * Stand-in for the commerce server's tools command that adds a guest customer.
 */
package com.ibm.commerce.tools.optools.order.commands;

import com.ibm.commerce.command.ECCommand;

public interface CSRGuestCustomerAddCmd extends ECCommand {

    void setLangId(Integer languageId);

    String getCustomerId();
}
