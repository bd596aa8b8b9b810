/*
 * Stand-in for the commerce server's controller command type: a command that takes the request's
 * properties and answers with properties of its own.
 */
package com.ibm.commerce.command;

import com.ibm.commerce.datatype.TypedProperty;

public interface ControllerCommand extends ECCommand {

    void setRequestProperties(TypedProperty properties);

    TypedProperty getResponseProperties();
}
