/*
 * Stand-in for the commerce server's data bean of an organization or organizational unit, named
 * by its id or member id and filled from the stand-in data entries
 * OrgEntityDataBean.<orgEntityId>.<property>: orgEntityName, orgEntityType (O an organization, OU a
 * unit), distinguishedName, and the member ids below it, descendantOrgEntities and descendantUsers.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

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
}
