/*
 * Stand-in for the commerce server's data bean of the account lockout policies: one row for each
 * lockout policy in the stand-in data entries PolicyAccountLockoutDataBean.<id>.<property>, its id
 * followed by the values of COLUMNS.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class PolicyAccountLockoutDataBean {

    /** The properties of a row after its id, in order. */
    private static final String[] COLUMNS = {"lockoutThreshold", "waitTime", "description"};

    private CommandContext commandContext;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** The lockout policies, each a Vector of its id and the values of COLUMNS. */
    public Vector getPolicyAccLck() {
        Vector rows = new Vector();
        for (String key : StandInData.keys("PolicyAccountLockoutDataBean")) {
            Vector row = new Vector();
            row.addElement(key);
            for (int i = 0; i < COLUMNS.length; i++) {
                row.addElement(StandInData.get("PolicyAccountLockoutDataBean." + key + "." + COLUMNS[i]));
            }
            rows.addElement(row);
        }
        return rows;
    }
}
