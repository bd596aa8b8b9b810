/*
 * Stand-in for the commerce server's data bean of the account policies: one row for each account
 * policy in the stand-in data entries PolicyAccountAccessBean.<policyAccountId>.<property>, its
 * id followed by the values of COLUMNS.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class PolicyAccountDataBean {

    /** The properties of a row after its id, in order. */
    private static final String[] COLUMNS = {"identifier", "policyAccountLockoutId", "description", "memberId",
        "policyPasswordId"};

    private CommandContext commandContext;
    private String policyAccountId;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void setDataBeanKeyIPolicyAccountId(String policyAccountId) {
        this.policyAccountId = policyAccountId;
    }

    /** The account policies, each a Vector of its id and the values of COLUMNS. */
    public Vector getPolicyAcct() {
        Vector rows = new Vector();
        for (String key : StandInData.keys("PolicyAccountAccessBean")) {
            Vector row = new Vector();
            row.addElement(key);
            for (int i = 0; i < COLUMNS.length; i++) {
                row.addElement(StandInData.get("PolicyAccountAccessBean." + key + "." + COLUMNS[i]));
            }
            rows.addElement(row);
        }
        return rows;
    }
}
