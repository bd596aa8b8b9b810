/*
 * Stand-in for the commerce server's tools configuration. Its settings are stand-in data entries
 * ToolsConfiguration.<name>; the enabled components are listed in ToolsConfiguration.components.
 */
package com.ibm.commerce.tools.common;

import java.util.Arrays;

import standin.StandInData;

public class ToolsConfiguration {

    public static boolean isComponentEnabled(String component) {
        return Arrays.asList(StandInData.list("ToolsConfiguration.components")).contains(component);
    }

    public static String getConfigString(String name) {
        return StandInData.get("ToolsConfiguration." + name);
    }
}
