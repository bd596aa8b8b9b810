/*
 * Stand-in for the commerce server's access bean of a user, read from the stand-in data entries
 * UserAccessBean.<userId>.<property>.
 */
package com.ibm.commerce.user.objects;

public class UserAccessBean {

    private boolean siteAdministrator;

    public boolean isSiteAdministrator() {
        return siteAdministrator;
    }
}
