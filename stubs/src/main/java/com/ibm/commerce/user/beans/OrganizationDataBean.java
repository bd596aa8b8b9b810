/*
 * Stand-in for the commerce server's data bean of an organization, read from the stand-in data
 * entries of its organization entity, OrgEntityDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

public class OrganizationDataBean extends OrgEntityDataBean {

    public String getParentMemberId() {
        return getAttribute("parentMemberId");
    }
}
