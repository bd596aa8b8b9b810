/*
 * Stand-in for the commerce server's data bean of an organization, named by its id and filled
 * from the stand-in data entries OrgEntityDataBean.<orgEntityId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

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
}
