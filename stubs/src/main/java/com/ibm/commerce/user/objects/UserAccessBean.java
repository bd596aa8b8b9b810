/*
 * Stand-in for the commerce server's access bean of a user: the user's distinguished name and
 * display name.
 */
package com.ibm.commerce.user.objects;

public class UserAccessBean {

    private String distinguishedName;
    private String displayName;

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
