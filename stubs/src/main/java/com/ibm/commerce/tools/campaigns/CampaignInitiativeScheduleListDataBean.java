/*
 * Stand-in for the commerce server's list data bean of the initiative schedules of an e-mail
 * activity: the rows that the stand-in data entry
 * CampaignInitiativeScheduleListDataBean.<emsId>.campaignInitiativeScheduleList names, for the
 * request's emsId.
 */
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignInitiativeScheduleListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private CampaignInitiativeScheduleDataBean[] campaignInitiativeScheduleList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, requestProperties.getString("emsId", null));
    }

    public CampaignInitiativeScheduleDataBean[] getCampaignInitiativeScheduleList() {
        return campaignInitiativeScheduleList;
    }
}
