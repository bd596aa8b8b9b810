/*
 * Stand-in for the commerce server's access bean of a member's role in an organization, read from
 * the stand-in data entries MemberRoleAccessBean.<key>.<property>: memberId, roleId and
 * orgEntityId. A member holds a role in the organization named by orgEntityId.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class MemberRoleAccessBean {

    private String memberId;
    private String roleId;
    private String orgEntityId;

    /** The roles the member holds, in key order. */
    public Enumeration findByMemberId(Long memberId) {
        return find(memberId, null);
    }

    /** The member's holdings of the one role, one for each organization. */
    public Enumeration findByMemberIdRoleId(Long memberId, Integer roleId) {
        return find(memberId, roleId);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getOrgEntityId() {
        return orgEntityId;
    }

    private Enumeration find(Long member, Integer role) {
        Vector found = new Vector();
        for (String key : StandInData.keys("MemberRoleAccessBean")) {
            MemberRoleAccessBean bean = new MemberRoleAccessBean();
            StandInData.fill(bean, "MemberRoleAccessBean", key);
            if (String.valueOf(member).equals(bean.memberId)
                    && (role == null || role.toString().equals(bean.roleId))) {
                found.addElement(bean);
            }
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
}
