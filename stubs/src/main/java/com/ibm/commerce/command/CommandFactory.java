/*
 * Stand-in for the commerce server's command factory: the command named by its interface is made
 * from the stand-in implementation beside it, the interface's name followed by "Impl", and a
 * command named by its class from that class.
 */
package com.ibm.commerce.command;

import com.ibm.commerce.exception.ECException;

public class CommandFactory {

    public static Object createCommand(String interfaceName, Integer storeId) throws ECException {
        try {
            Class<?> command;
            try {
                command = Class.forName(interfaceName + "Impl");
            } catch (ClassNotFoundException e) {
                command = Class.forName(interfaceName);
            }
            return command.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ECException("No command " + interfaceName);
        }
    }
}
