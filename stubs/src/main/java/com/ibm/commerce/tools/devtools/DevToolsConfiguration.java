/*
 * Stand-in for the commerce server's store development tools configuration. Its settings are the
 * stand-in data entries DevToolsConfiguration.<name>.
 */
package com.ibm.commerce.tools.devtools;

import standin.StandInData;

public class DevToolsConfiguration {

    public static String getConfigString(String name) {
        return StandInData.get("DevToolsConfiguration." + name);
    }

    /** The setting as a URL path: its backslashes become slashes; null stays null. */
    public static String getConfigURLVariable(String name) {
        String value = getConfigString(name);
        return value == null ? null : value.replace('\\', '/');
    }
}
