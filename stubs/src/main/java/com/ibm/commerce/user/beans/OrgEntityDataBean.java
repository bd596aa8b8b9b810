/*
 * Stand-in for the commerce server's data bean of an organization, named by its id and filled
 * from the stand-in data entries OrgEntityDataBean.<orgEntityId>.<property>. Its roles are those of
 * its member role rows.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class OrgEntityDataBean {

    private String orgEntityId;
    private String orgEntityName;

    public void setOrgEntityId(String orgEntityId) {
        this.orgEntityId = orgEntityId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, orgEntityId)) {
            throw new ObjectNotFoundException("No organization " + orgEntityId);
        }
    }

    public String getOrgEntityName() {
        return orgEntityName;
    }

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

    public void setDataBeanKeyMemberId(String memberId) {
        orgEntityId = memberId;
    }

    /** Whether the data holds the organization entity. */
    public boolean findOrgEntity() {
        return StandInData.exists("OrgEntityDataBean", orgEntityId);
    }

    /** The value of one of the entity's properties, by name, or null. */
    public String getAttribute(String name) {
        return StandInData.get("OrgEntityDataBean." + orgEntityId + "." + name);
    }

    /** The ids of the entity's roles, from its member role rows. */
    public Integer[] getRoles() {
        return MemberRoleAccessBean.roleIdsOf(orgEntityId);
    }

    public String getMemberId() {
        return orgEntityId;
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
