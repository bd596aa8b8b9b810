/*
 * Stand-in for the commerce server's command type: a command that runs in a request's command
 * context.
 */
package com.ibm.commerce.command;

import com.ibm.commerce.exception.ECException;

public interface ECCommand {

    void setCommandContext(CommandContext context);

    void execute() throws ECException;
}
