/*
 * Stand-in for the commerce server's access bean of a user's registration, read from the
 * stand-in data entries UserRegistryAccessBean.<userId>.<property>.
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * Getters read the registration once per key set. A key without entries throws
 * ObjectNotFoundException, and properties the data lacks stay null.
 */
public class UserRegistryAccessBean {

    private String initKey_UserId;
    private boolean loaded;
    private String policyAccountId;

    public void setInitKey_UserId(String userId) {
        initKey_UserId = userId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_UserId)) {
            throw new ObjectNotFoundException("No user registration " + initKey_UserId);
        }
        loaded = true;
    }

    public String getPolicyAccountId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return policyAccountId;
    }

    private String status;
    private String logonId;

    /** The account's status. */
    public String getStatus() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return status;
    }

    public String getLogonId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return logonId;
    }
}
