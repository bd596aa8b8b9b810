/*
 * Stand-in for the commerce server's access bean of an initiative, read from the stand-in data
 * entries InitiativeAccessBean.<initiativeId>.<property>.
 */
package com.ibm.commerce.marketingcenter.objects;

import java.sql.Timestamp;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class InitiativeAccessBean {

    private String initKey_initiativeId;
    private boolean loaded;
    private Timestamp lastUpdateDate;
    private String lastUpdatedBy;

    public void setInitKey_initiativeId(String initiativeId) {
        initKey_initiativeId = initiativeId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_initiativeId)) {
            throw new ObjectNotFoundException("No initiative " + initKey_initiativeId);
        }
        loaded = true;
    }

    public Timestamp getLastUpdateDateInEJBType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return lastUpdateDate;
    }

    public String getLastUpdatedBy() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return lastUpdatedBy;
    }
}
