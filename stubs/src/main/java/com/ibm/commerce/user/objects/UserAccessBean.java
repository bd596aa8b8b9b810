/*
 * Stand-in for the commerce server's access bean of a user; the roles a user plays in an
 * organization are the stand-in data entry UserAccessBean.<userId>.rolesIn<organizationId> (see
 * Util.getRoles). A user's data bean fills its distinguished name and display name.
 */
package com.ibm.commerce.user.objects;
import javax.ejb.ObjectNotFoundException;
import standin.StandInData;

public class UserAccessBean {

    private String initKey_userId;
    private String distinguishedName;
    private String displayName;
    private String initKey_MemberId;
    private boolean loaded;
    private String profileType;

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

    public void setInitKey_MemberId(String memberId) {
        initKey_MemberId = memberId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "UserAccessBean", initKey_MemberId)) {
            throw new ObjectNotFoundException("No user " + initKey_MemberId);
        }
        loaded = true;
    }

    public String getProfileType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return profileType;
    }

    /** Whether the user administers the site (the data entry UserAccessBean.<userId>.siteAdministrator). */
    public boolean isSiteAdministrator() {
        String entry = "UserAccessBean." + initKey_userId + ".siteAdministrator";
        return Boolean.parseBoolean(StandInData.get(entry));
    }
}
