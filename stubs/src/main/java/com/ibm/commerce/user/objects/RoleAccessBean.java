/*
 * Stand-in for the commerce server's access bean of a role, read from the stand-in data entries
 * RoleAccessBean.<roleId>.<property>.
 */
package com.ibm.commerce.user.objects;

public class RoleAccessBean {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
