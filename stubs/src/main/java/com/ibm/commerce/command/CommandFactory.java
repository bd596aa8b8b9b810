/*
 * Stand-in for the commerce server's command factory: it makes the command class that the name
 * gives, for the store.
 */
package com.ibm.commerce.command;

public class CommandFactory {

    public static Object createCommand(String name, Integer storeId) throws Exception {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
}
