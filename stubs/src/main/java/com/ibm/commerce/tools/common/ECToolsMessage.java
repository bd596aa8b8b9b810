/*
 * Stand-in for the commerce server's tools messages: each names its text in the user messages
 * that ECMessageHelper reads.
 */
package com.ibm.commerce.tools.common;

public class ECToolsMessage {

    public static final String _ERR_TOOLS_STORES_INCORRECT_LOGON = "_ERR_TOOLS_STORES_INCORRECT_LOGON";
    public static final String _ERR_TOOLS_STORES_NOT_ADMINISTRATOR = "_ERR_TOOLS_STORES_NOT_ADMINISTRATOR";
    public static final String _ERR_TOOLS_STORES_EMPTY = "_ERR_TOOLS_STORES_EMPTY";
    public static final String _ERR_TOOLS_STORES_NO_ACCESS = "_ERR_TOOLS_STORES_NO_ACCESS";
    public static final String _ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED = "_ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED";
    public static final String _ERR_TOOLS_STORES_MISSING_PARAMETERS = "_ERR_TOOLS_STORES_MISSING_PARAMETERS";
}
