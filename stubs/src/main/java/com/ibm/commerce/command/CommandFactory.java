/*
 * Stand-in for the commerce server's command factory: the command named by its interface is made
 * from the stand-in implementation beside it, the interface's name followed by "Impl".
 */
package com.ibm.commerce.command;

import com.ibm.commerce.exception.ECException;

public class CommandFactory {

    public static ECCommand createCommand(String interfaceName, Integer storeId) throws ECException {
        try {
            return (ECCommand) Class.forName(interfaceName + "Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ECException("No command " + interfaceName);
        }
    }
}
