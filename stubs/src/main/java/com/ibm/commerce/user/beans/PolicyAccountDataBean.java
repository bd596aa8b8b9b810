/*
 * Stand-in for the commerce server's data bean of the account policies: one for each account
 * policy in the stand-in data entries PolicyAccountAccessBean.<policyAccountId>.<property>, its id
 * followed by its identifier.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class PolicyAccountDataBean {

    private CommandContext commandContext;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** The account policies, each a Vector of its id and its identifier. */
    public Vector getPolicyAcct() {
        Vector policies = new Vector();
        for (String id : StandInData.keys("PolicyAccountAccessBean")) {
            Vector policy = new Vector();
            policy.addElement(id);
            policy.addElement(StandInData.get("PolicyAccountAccessBean." + id + ".identifier"));
            policies.addElement(policy);
        }
        return policies;
    }
}
