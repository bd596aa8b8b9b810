/*
 * Stand-in for the commerce server's access bean of a user; the roles a user plays in an
 * organization are the stand-in data entry UserAccessBean.<userId>.rolesIn<organizationId> (see
 * Util.getRoles).
 */
package com.ibm.commerce.user.objects;

public class UserAccessBean {

    private String initKey_userId;

    public void setInitKey_userId(String userId) {
        initKey_userId = userId;
    }

    public String getUserId() {
        return initKey_userId;
    }
}
