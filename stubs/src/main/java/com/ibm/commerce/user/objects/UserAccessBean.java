/*
 * Stand-in for the commerce server's access bean of a user; the roles a user plays in an
 * organization are the stand-in data entry UserAccessBean.<userId>.rolesIn<organizationId> (see
 * Util.getRoles). A user's data bean fills its distinguished name and display name.
 */
package com.ibm.commerce.user.objects;

public class UserAccessBean {

    private String initKey_userId;
    private String distinguishedName;
    private String displayName;

    public void setInitKey_userId(String userId) {
        initKey_userId = userId;
    }

    public String getUserId() {
        return initKey_userId;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
