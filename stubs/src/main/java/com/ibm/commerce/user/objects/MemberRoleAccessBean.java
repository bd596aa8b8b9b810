/*
 * Stand-in for the commerce server's access bean of a role that a member plays in an organization
 * entity, read from the stand-in data entries MemberRoleAccessBean.<key>.<property>: memberId,
 * roleId and orgEntityId.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class MemberRoleAccessBean {

    private String roleId;
    private String orgEntityId;

    /** The roles the member plays. */
    public Enumeration findByMemberId(Long memberId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("MemberRoleAccessBean", "memberId", String.valueOf(memberId))) {
            MemberRoleAccessBean role = new MemberRoleAccessBean();
            StandInData.fill(role, "MemberRoleAccessBean", key);
            found.addElement(role);
        }
        return found.elements();
    }

    /** The ids of the roles the member plays, each once; null for no member. */
    public static Integer[] roleIdsOf(String memberId) {
        if (memberId == null) {
            return null;
        }
        Vector ids = new Vector();
        Enumeration e = new MemberRoleAccessBean().findByMemberId(Long.valueOf(memberId));
        while (e.hasMoreElements()) {
            Integer id = Integer.valueOf(((MemberRoleAccessBean) e.nextElement()).getRoleId());
            if (!ids.contains(id)) {
                ids.addElement(id);
            }
        }
        return (Integer[]) ids.toArray(new Integer[ids.size()]);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getOrgEntityId() {
        return orgEntityId;
    }
}
