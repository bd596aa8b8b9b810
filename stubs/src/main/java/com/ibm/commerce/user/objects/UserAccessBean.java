/*
 * Stand-in for the commerce server's access bean of a user; the roles a user plays in an
 * organization are the stand-in data entry UserAccessBean.<userId>.rolesIn<organizationId> (see
 * Util.getRoles).
 */
package com.ibm.commerce.user.objects;

import standin.StandInData;

public class UserAccessBean {

    private String initKey_userId;

    public void setInitKey_userId(String userId) {
        initKey_userId = userId;
    }

    public String getUserId() {
        return initKey_userId;
    }

    /** Whether the user administers the site (the data entry UserAccessBean.<userId>.siteAdministrator). */
    public boolean isSiteAdministrator() {
        String entry = "UserAccessBean." + initKey_userId + ".siteAdministrator";
        return Boolean.parseBoolean(StandInData.get(entry));
    }
}
