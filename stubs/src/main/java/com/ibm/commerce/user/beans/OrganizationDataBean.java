/*
 * Stand-in for the commerce server's data bean of an organization, read from the stand-in data
 * entries of its organization entity, OrgEntityDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class OrganizationDataBean extends OrgEntityDataBean {

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "OrgEntityDataBean", getMemberId())) {
            throw new ObjectNotFoundException("No organization " + getMemberId());
        }
    }

    public String getParentMemberId() {
        return getAttribute("parentMemberId");
    }
}
