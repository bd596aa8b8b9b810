/*
 * Stand-in for the commerce server's access control manager: a user may run the actions that the
 * stand-in data entry AccManager.<userId>.allowedActions lists.
 */
package com.ibm.commerce.accesscontrol;

import java.util.Arrays;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class AccManager {

    public boolean isActionAllowed(CommandContext commandContext, String action, Object resource) {
        return Arrays.asList(StandInData.list("AccManager." + commandContext.getUserId() + ".allowedActions"))
                .contains(action);
    }
}
