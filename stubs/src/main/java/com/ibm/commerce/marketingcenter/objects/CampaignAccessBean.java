/*
 * Stand-in for the commerce server's access bean of a campaign, read from the stand-in data
 * entries CampaignAccessBean.<campaignId>.<property>.
 */
package com.ibm.commerce.marketingcenter.objects;

import java.sql.Timestamp;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CampaignAccessBean {

    private String initKey_campaignId;
    private boolean loaded;
    private Timestamp lastUpdateDate;
    private String lastUpdatedBy;

    public void setInitKey_campaignId(String campaignId) {
        initKey_campaignId = campaignId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_campaignId)) {
            throw new ObjectNotFoundException("No campaign " + initKey_campaignId);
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
