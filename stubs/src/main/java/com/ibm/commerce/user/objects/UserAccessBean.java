/*
 * Stand-in for the commerce server's access bean of a user, read from the stand-in data entries
 * UserAccessBean.<userId>.<property>: distinguishedName, displayName, profileType, roles (role ids),
 * siteAdministrator, and administratorForAllStores, the store types of which the user administers
 * every store. The roles a user plays in an organization are the entry
 * UserAccessBean.<userId>.rolesIn<organizationId> (see Util.getRoles).
 */
package com.ibm.commerce.user.objects;

import java.util.List;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class UserAccessBean {

    private String initKey_MemberId;
    private boolean loaded;
    private String distinguishedName;
    private String displayName;
    private String profileType;
    private boolean siteAdministrator;
    private List<Long> administratorForAllStores = new Vector<Long>();
    private Integer[] roles = new Integer[0];

    public void setInitKey_userId(String userId) {
        setInitKey_MemberId(userId);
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

    /** Reads the user where not yet read; a user the data lacks keeps the defaults. */
    private void load() {
        if (!loaded) {
            loaded = StandInData.fill(this, "UserAccessBean", initKey_MemberId);
        }
    }

    public String getUserId() {
        return initKey_MemberId;
    }

    public String getDistinguishedName() {
        load();
        return distinguishedName;
    }

    public String getDisplayName() {
        load();
        return displayName;
    }

    public String getProfileType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return profileType;
    }

    public boolean isSiteAdministrator() {
        load();
        return siteAdministrator;
    }

    public boolean isAdministratorForAllStores(Long storeType) {
        load();
        return administratorForAllStores.contains(storeType);
    }

    public Integer[] getRoles() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return roles;
    }
}
