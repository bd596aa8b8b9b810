/*
 * Stand-in for the commerce server's base of data beans that work in a request's command context.
 */
package com.ibm.commerce.beans;

import com.ibm.commerce.command.CommandContext;

public class SmartDataBeanImpl implements DataBean {

    protected CommandContext commandContext;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }
}
