/*
 * Stand-in for the commerce server's command type: a command that runs.
 */
package com.ibm.commerce.command;

import com.ibm.commerce.exception.ECException;

public interface ECCommand {

    void execute() throws ECException;
}
