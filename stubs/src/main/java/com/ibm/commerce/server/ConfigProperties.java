/*
 * Stand-in for the commerce server's configuration properties: a value by its path, such as
 * WebServer/HostName, from the stand-in data entry ConfigProperties.<path>.
 */
package com.ibm.commerce.server;

import standin.StandInData;

public class ConfigProperties {

    private static final ConfigProperties SINGLETON = new ConfigProperties();

    public static ConfigProperties singleton() {
        return SINGLETON;
    }

    /** The value at the path, or null. */
    public String getValue(String path) {
        return StandInData.get("ConfigProperties." + path);
    }
}
