/*
 * Stand-in for the commerce server's data bean of an organization entity, read from the stand-in
 * data entries OrgEntityDataBean.<memberId>.<property>. Its roles are those of its member role
 * rows.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class OrgEntityDataBean implements DataBean {

    private String memberId;
    private boolean found;
    private Integer[] roles;
    private String orgEntityName;
    private String organizationName;
    private String orgEntityType;
    private String distinguishedName;
    private String legalId;
    private String businessCategory;
    private String administratorLastName;
    private String administratorFirstName;
    private String administratorMiddleName;
    private String preferredDelivery;
    private String description;

    public void setOrgEntityId(String orgEntityId) {
        memberId = orgEntityId;
    }

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void populate() {
        found = StandInData.fill(this, "OrgEntityDataBean", memberId);
        roles = MemberRoleAccessBean.roleIdsOf(memberId);
    }

    /** Whether the data holds the organization entity. */
    public boolean findOrgEntity() {
        return found;
    }

    /** The value of one of the entity's properties, by name, or null. */
    public String getAttribute(String name) {
        return StandInData.get("OrgEntityDataBean." + memberId + "." + name);
    }

    /** The ids of the entity's roles; null before the bean is populated. */
    public Integer[] getRoles() {
        return roles;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrgEntityName() {
        return orgEntityName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrgEntityType() {
        return orgEntityType;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public String getLegalId() {
        return legalId;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public String getAdministratorLastName() {
        return administratorLastName;
    }

    public String getAdministratorFirstName() {
        return administratorFirstName;
    }

    public String getAdministratorMiddleName() {
        return administratorMiddleName;
    }

    public String getPreferredDelivery() {
        return preferredDelivery;
    }

    public String getDescription() {
        return description;
    }
}
