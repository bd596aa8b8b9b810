/*
 * Stand-in for the commerce server's live help configuration. Its settings are the stand-in data
 * entries LiveHelpConfiguration.<name> (enabled, appletCodeBaseURL, hostName, monitorType,
 * initiationType, helpSessionLimit, registrationURL); the users registered with the chat server
 * are the entries LiveHelpConfiguration.<memberId>.logonId and .authentication.
 */
package com.ibm.commerce.collaboration.livehelp.beans;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class LiveHelpConfiguration {

    public LiveHelpConfiguration(CommandContext commandContext) {
    }

    public static boolean isEnabled() {
        return Boolean.valueOf(setting("enabled")).booleanValue();
    }

    public static String getAppletCodeBaseURL() {
        return setting("appletCodeBaseURL");
    }

    public static String getHostName() {
        return setting("hostName");
    }

    public static String getMonitorType() {
        return setting("monitorType");
    }

    public static String getInitiationType() {
        return setting("initiationType");
    }

    public static String getHelpSessionLimit() {
        return setting("helpSessionLimit");
    }

    public static String getRegistrationURL() {
        return setting("registrationURL");
    }

    /** Whether the member is registered with the chat server. */
    public boolean userExists(String memberId) {
        return StandInData.exists("LiveHelpConfiguration", memberId);
    }

    public String getLogonId(String memberId) {
        return setting(memberId + ".logonId");
    }

    public String getAuthentication(String memberId) {
        return setting(memberId + ".authentication");
    }

    /** The chat logon id of the context's user. */
    public String getLogonId(CommandContext commandContext) {
        return getLogonId(String.valueOf(commandContext.getUserId()));
    }

    public String getAuthentication(CommandContext commandContext) {
        return getAuthentication(String.valueOf(commandContext.getUserId()));
    }

    private static String setting(String name) {
        return StandInData.get("LiveHelpConfiguration." + name);
    }
}
