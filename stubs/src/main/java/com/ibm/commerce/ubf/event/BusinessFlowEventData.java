/*
 * Stand-in for the commerce server's data of a business flow event: the command context and the
 * properties naming the flow type, the entity and the event.
 */
package com.ibm.commerce.ubf.event;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;

public class BusinessFlowEventData {

    private final CommandContext commandContext;
    private final TypedProperty properties;

    public BusinessFlowEventData(CommandContext commandContext, TypedProperty properties) {
        this.commandContext = commandContext;
        this.properties = properties;
    }
}
