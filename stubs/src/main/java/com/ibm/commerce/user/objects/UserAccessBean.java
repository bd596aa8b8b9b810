/*
 * Stand-in for the commerce server's access bean of a user, read from the stand-in data entries
 * UserAccessBean.<memberId>.<property>: distinguishedName and roles (role ids).
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class UserAccessBean {

    private String initKey_MemberId;
    private boolean loaded;
    private String distinguishedName;
    private Integer[] roles = new Integer[0];

    public void setInitKey_MemberId(String memberId) {
        initKey_MemberId = memberId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_MemberId)) {
            throw new ObjectNotFoundException("No user " + initKey_MemberId);
        }
        loaded = true;
    }

    public String getDistinguishedName() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return distinguishedName;
    }

    public Integer[] getRoles() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return roles;
    }
}
