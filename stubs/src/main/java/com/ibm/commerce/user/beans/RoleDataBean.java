/*
 * Stand-in for the commerce server's data bean of a role, filled from the stand-in data entries
 * RoleAccessBean.<roleId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.RoleAccessBean;

import standin.StandInData;

public class RoleDataBean extends RoleAccessBean {

    private String roleId;

    public void setDataBeanKeyRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void populate() {
        StandInData.fill(this, "RoleAccessBean", roleId);
    }
}
