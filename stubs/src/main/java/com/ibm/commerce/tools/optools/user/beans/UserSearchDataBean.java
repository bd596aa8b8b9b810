/*
 * Stand-in for the commerce server's data bean that searches users: the users of the stand-in
 * data entries UserRegistrationDataBean.<memberId>.<property> that lie below the organization,
 * hold the role and have a last name that starts with the given text, each condition applying only
 * when given. The ids come in key order, all of them: the caller pages through them.
 */
package com.ibm.commerce.tools.optools.user.beans;

import java.util.Vector;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class UserSearchDataBean {

    private String orgId;
    private String roleId;
    private String lastName;
    private String orderBy;
    private String startIndex;
    private String listSize;
    private boolean businessSearch;
    private CommandContext commandContext;
    private Vector userIds;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public void setBusinessSearch() {
        businessSearch = true;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        userIds = new Vector();
        for (String id : StandInData.keys("UserRegistrationDataBean")) {
            String name = StandInData.get("UserRegistrationDataBean." + id + ".lastName");
            if (given(orgId) && !new MemberRelationshipsAccessBean()
                    .findByAncestorsAndDescendants(Long.valueOf(orgId), Long.valueOf(id)).hasMoreElements()) {
                continue;
            }
            if (given(roleId) && !new MemberRoleAccessBean()
                    .findByMemberIdRoleId(Long.valueOf(id), Integer.valueOf(roleId)).hasMoreElements()) {
                continue;
            }
            if (given(lastName) && (name == null || !name.toLowerCase().startsWith(lastName.toLowerCase()))) {
                continue;
            }
            userIds.addElement(id);
        }
    }

    /** The member ids of the users found. */
    public Vector getUserIds() {
        return userIds;
    }

    private static boolean given(String value) {
        return value != null && value.trim().length() > 0;
    }
}
