/*
 * Stand-in for the commerce server's access bean of an organization entity, read from the
 * stand-in data entries OrgEntityDataBean.<memberId>.<property>, the same rows as the
 * organization entity data bean. An organization has orgEntityType O, an organizational unit OU.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class OrganizationAccessBean {

    protected String memberId;
    private String parentMemberId;
    protected String orgEntityType;

    public String getOrganizationId() {
        return memberId;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    /** The ids of the roles the organization holds, each once, from its member role rows. */
    public Integer[] getRoles() {
        Vector ids = new Vector();
        for (Enumeration e = new MemberRoleAccessBean().findByMemberId(Long.valueOf(memberId)); e.hasMoreElements();) {
            Integer id = Integer.valueOf(((MemberRoleAccessBean) e.nextElement()).getRoleId());
            if (!ids.contains(id)) {
                ids.addElement(id);
            }
        }
        return (Integer[]) ids.toArray(new Integer[ids.size()]);
    }

    public Enumeration findAllOrganization() {
        return findByType("O");
    }

    public Enumeration findAllOrganizationUnit() {
        return findByType("OU");
    }

    /** Fills the bean from the organization's row; false when the data has none. */
    protected boolean load(String key) {
        memberId = key;
        return StandInData.fill(this, "OrgEntityDataBean", key);
    }

    private Enumeration findByType(String type) {
        Vector found = new Vector();
        for (String key : StandInData.keys("OrgEntityDataBean")) {
            OrganizationAccessBean bean = new OrganizationAccessBean();
            bean.load(key);
            if (type.equals(bean.orgEntityType)) {
                found.addElement(bean);
            }
        }
        return found.elements();
    }
}
