/*
 * Stand-in for the commerce server's application: its configuration, read from the stand-in data
 * entries WcsApp.<path>, e.g. WcsApp.Database/DB/DBMSName.
 */
package com.ibm.commerce.server;

import standin.StandInData;

public class WcsApp {

    public static final Configuration configProperties = new Configuration();

    /** The server's configuration values by path. */
    public static class Configuration {

        /** The value at the path, or null. */
        public String getValue(String path) {
            return StandInData.get("WcsApp." + path);
        }
    }
}
