/*
 * Stand-in for the commerce server's data bean of an organization or organizational unit, named
 * by its id or member id and filled from the stand-in data entries
 * OrgEntityDataBean.<orgEntityId>.<property>: orgEntityName, orgEntityType (O an organization, OU a
 * unit), distinguishedName, and the member ids below it, descendantOrgEntities and descendantUsers.
 * Its roles are those of its member role rows.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class OrgEntityDataBean implements DataBean {

    private String orgEntityId;
    private String orgEntityName;
    private String memberId;
    private CommandContext commandContext;
    private String orgEntityType;
    private String distinguishedName;
    private Long[] descendantOrgEntities = new Long[0];
    private Long[] descendantUsers = new Long[0];
    private String description;
    private String businessCategory;

    public void setOrgEntityId(String orgEntityId) {
        this.orgEntityId = orgEntityId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() throws ObjectNotFoundException {
        String key = orgEntityId != null ? orgEntityId : memberId;
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No organization " + key);
        }
    }

    public String getOrgEntityName() {
        return orgEntityName;
    }

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public Long[] getDescendantOrgEntities() {
        return descendantOrgEntities;
    }

    public Long[] getDescendantUsers() {
        return descendantUsers;
    }

    public String getDescription() {
        return description;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    private String organizationName;
    private String legalId;
    private String administratorLastName;
    private String administratorFirstName;
    private String administratorMiddleName;
    private String preferredDelivery;

    /** The entity's member id: its id. */
    public String getMemberId() {
        return orgEntityId != null ? orgEntityId : memberId;
    }

    /** Whether the data holds the organization entity. */
    public boolean findOrgEntity() {
        return StandInData.exists("OrgEntityDataBean", getMemberId());
    }

    /** The value of one of the entity's properties, by name, or null. */
    public String getAttribute(String name) {
        return StandInData.get("OrgEntityDataBean." + getMemberId() + "." + name);
    }

    /** The ids of the entity's roles, from its member role rows. */
    public Integer[] getRoles() {
        return MemberRoleAccessBean.roleIdsOf(getMemberId());
    }

    public String getOrgEntityType() {
        return orgEntityType;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getLegalId() {
        return legalId;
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
}
