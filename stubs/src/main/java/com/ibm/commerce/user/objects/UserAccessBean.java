/*
 * Stand-in for the commerce server's access bean of a user, read from the stand-in data entries
 * UserAccessBean.<memberId>.<property>: profileType (B for a business user, C for a customer).
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class UserAccessBean {

    private String initKey_MemberId;
    private boolean loaded;
    private String profileType;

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
}
