/*
 * Stand-in for the commerce server's data bean of an organization entity, read from the stand-in
 * data entries OrgEntityDataBean.<memberId>.<property> (among them descendantOrgEntities and
 * descendantUsers, the member ids below it). Its roles are those of its member role rows.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.OrganizationAccessBean;

import standin.StandInData;

public class OrgEntityDataBean extends OrganizationAccessBean {

    private CommandContext commandContext;
    private boolean found;
    private String orgEntityName;
    private String organizationName;
    private String distinguishedName;
    private String legalId;
    private String businessCategory;
    private String administratorLastName;
    private String administratorFirstName;
    private String administratorMiddleName;
    private String preferredDelivery;
    private String description;
    private Long[] descendantOrgEntities = new Long[0];
    private Long[] descendantUsers = new Long[0];

    public void setOrgEntityId(String orgEntityId) {
        memberId = orgEntityId;
    }

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** Fills the bean; for an id the data lacks, findOrgEntity() tells it was not found. */
    public void populate() throws ObjectNotFoundException {
        found = load(memberId);
    }

    /** Whether the data holds the organization entity. */
    public boolean findOrgEntity() {
        return found;
    }

    /** The value of one of the entity's properties, by name, or null. */
    public String getAttribute(String name) {
        return StandInData.get("OrgEntityDataBean." + memberId + "." + name);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrgEntityName() {
        return orgEntityName;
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

    public Long[] getDescendantOrgEntities() {
        return descendantOrgEntities;
    }

    public Long[] getDescendantUsers() {
        return descendantUsers;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}
