/*
 * Stand-in for the commerce server's data bean of a collaborative workspace's members: the
 * workspace's memberIds and memberRoles (see CollabSpaceBean), each member's distinguished name
 * from UserAccessBean and logon id and names from UserRegistrationDataBean, sorted by name (the
 * logon id), firstname, lastname or role.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.collaboration.beans.CollabSpaceBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.UserAccessBean;

public class CollaborationSpaceMembersListDataBean implements DataBean {

    private String collabId;
    private String orderBy;
    private String[] collaborationSpaceMembersDN;
    private String[] collaborationSpaceMembersLogon;
    private String[] collaborationSpaceMembersFirstName;
    private String[] collaborationSpaceMembersLastName;
    private String[] collaborationSpaceMembersRole;

    public CollaborationSpaceMembersListDataBean(String collabId, String orderBy) {
        this.collabId = collabId;
        this.orderBy = orderBy;
    }

    public void populate() throws Exception {
        CollabSpaceBean space = new CollabSpaceBean(collabId);
        List<String[]> members = new ArrayList<String[]>();
        for (int i = 0; i < space.getMemberIds().length; i++) {
            UserAccessBean user = new UserAccessBean();
            user.setInitKey_MemberId(space.getMemberIds()[i]);
            UserRegistrationDataBean registration = new UserRegistrationDataBean();
            registration.setDataBeanKeyMemberId(space.getMemberIds()[i]);
            registration.populate();
            members.add(new String[] {user.getDistinguishedName(), registration.getLogonId(),
                registration.getFirstName(), registration.getLastName(), space.getMemberRoles()[i]});
        }
        int column = "firstname".equals(orderBy) ? 2 : "lastname".equals(orderBy) ? 3
                : "role".equals(orderBy) ? 4 : 1;
        members.sort(Comparator.comparing(
                member -> member[column] == null ? "" : member[column].toLowerCase()));
        collaborationSpaceMembersDN = column(members, 0);
        collaborationSpaceMembersLogon = column(members, 1);
        collaborationSpaceMembersFirstName = column(members, 2);
        collaborationSpaceMembersLastName = column(members, 3);
        collaborationSpaceMembersRole = column(members, 4);
    }

    private static String[] column(List<String[]> members, int column) {
        String[] values = new String[members.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = members.get(i)[column];
        }
        return values;
    }

    public String[] getCollaborationSpaceMembersDN() {
        return collaborationSpaceMembersDN;
    }

    public String[] getCollaborationSpaceMembersLogon() {
        return collaborationSpaceMembersLogon;
    }

    public String[] getCollaborationSpaceMembersFirstName() {
        return collaborationSpaceMembersFirstName;
    }

    public String[] getCollaborationSpaceMembersLastName() {
        return collaborationSpaceMembersLastName;
    }

    public String[] getCollaborationSpaceMembersRole() {
        return collaborationSpaceMembersRole;
    }
}
