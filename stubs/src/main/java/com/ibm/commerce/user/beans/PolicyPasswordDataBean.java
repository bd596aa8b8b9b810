/*
 * Stand-in for the commerce server's data bean of the password policies: one row for each
 * password policy in the stand-in data entries PolicyPasswordAccessBean.<policyPasswordId>.
 * <property>, its id followed by the values of COLUMNS.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class PolicyPasswordDataBean {

    /** The properties of a row after its id, in order. */
    private static final String[] COLUMNS = {"maximumConsecutiveType", "maximumInstances", "maximumLifetime",
        "reusePassword", "minimumPasswordLength", "minimumNumeric", "matchUserId", "minimumAlphabetic", "description"};

    private CommandContext commandContext;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** The password policies, each a Vector of its id and the values of COLUMNS. */
    public Vector getPolicyPassword() {
        Vector rows = new Vector();
        for (String key : StandInData.keys("PolicyPasswordAccessBean")) {
            Vector row = new Vector();
            row.addElement(key);
            for (int i = 0; i < COLUMNS.length; i++) {
                row.addElement(StandInData.get("PolicyPasswordAccessBean." + key + "." + COLUMNS[i]));
            }
            rows.addElement(row);
        }
        return rows;
    }
}
