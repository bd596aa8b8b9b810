/*
 * Stand-in for the commerce server's data bean of an organization or organizational unit, read
 * from the stand-in data entries OrgEntityDataBean.<memberId>.<property>: orgEntityName,
 * orgEntityType (O an organization, OU a unit), distinguishedName, and the member ids below it,
 * descendantOrgEntities and descendantUsers.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class OrgEntityDataBean implements DataBean {

    private String memberId;
    private CommandContext commandContext;
    private String orgEntityName;
    private String orgEntityType;
    private String distinguishedName;
    private Long[] descendantOrgEntities = new Long[0];
    private Long[] descendantUsers = new Long[0];

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, memberId);
    }

    public String getOrgEntityName() {
        return orgEntityName;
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
}
