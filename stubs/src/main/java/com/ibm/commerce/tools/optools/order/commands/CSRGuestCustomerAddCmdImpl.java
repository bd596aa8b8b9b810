/*
 * Stand-in for the commerce server's tools command that adds a guest customer: a registration of
 * type G ("guest") in the language given is added to the stand-in data under the next free user
 * id, and that id is the customer's.
 */
package com.ibm.commerce.tools.optools.order.commands;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class CSRGuestCustomerAddCmdImpl implements CSRGuestCustomerAddCmd {

    private Integer languageId;
    private String customerId;

    public void setCommandContext(CommandContext context) {
    }

    public void setLangId(Integer languageId) {
        this.languageId = languageId;
    }

    public void execute() {
        synchronized (CSRGuestCustomerAddCmdImpl.class) {
            long next = 1;
            for (String present : StandInData.keys("UserRegistrationDataBean")) {
                next = Math.max(next, Long.parseLong(present) + 1);
            }
            customerId = String.valueOf(next);
            StandInData.data().setProperty("UserRegistrationDataBean." + next + ".registerType", "G");
            StandInData.data().setProperty("UserRegistrationDataBean." + next + ".languageId", String.valueOf(languageId));
        }
    }

    public String getCustomerId() {
        return customerId;
    }
}
