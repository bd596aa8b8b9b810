/*
 * Stand-in for the commerce server's base of data beans that read their own data: it keeps the
 * request's command context.
 */
package com.ibm.commerce.beans;

import com.ibm.commerce.command.CommandContext;

public class SmartDataBeanImpl implements DataBean {

    protected CommandContext commandContext;

    public void setCommandContext(CommandContext context) {
        commandContext = context;
    }
}
