/*
 * Stand-in for the commerce server's data bean of an organization entity, read from the stand-in
 * data entries OrgEntityDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class OrgEntityDataBean implements DataBean {

    private String orgEntityId;
    private String description;
    private String businessCategory;

    public void setOrgEntityId(String orgEntityId) {
        this.orgEntityId = orgEntityId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, orgEntityId)) {
            throw new ObjectNotFoundException("No organization " + orgEntityId);
        }
    }

    public String getDescription() {
        return description;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }
}
