/*
 * Stand-in for the commerce server's application object: its registries and its configuration.
 */
package com.ibm.commerce.server;

import com.ibm.commerce.accesscontrol.AccManager;

import standin.StandInData;

public class WcsApp {

    public static StoreRegistry storeRegistry = new StoreRegistry();

    public static AccManager accManager = new AccManager();

    /** The server's configuration: the stand-in data entries WcsApp.<path>. */
    public static final Configuration configProperties = new Configuration();

    /** The server's configuration values by path. */
    public static class Configuration {

        /** The value at the path, or null. */
        public String getValue(String path) {
            return StandInData.get("WcsApp." + path);
        }
    }
}
