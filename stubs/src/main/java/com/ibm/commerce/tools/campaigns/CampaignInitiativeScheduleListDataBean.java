/*
 * Stand-in for the commerce server's list data bean of the initiative schedules of an e-mail
 * activity: the rows that the stand-in data entry
 * CampaignInitiativeScheduleListDataBean.<emsId>.campaignInitiativeScheduleList names, for the
 * request's emsId, sorted by the column the request's orderby names.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Map;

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
        CampaignUtil.sort(campaignInitiativeScheduleList, requestProperties, Map.of(
                "initiative", CampaignInitiativeScheduleDataBean::getInitiativeName,
                "startdate", CampaignInitiativeScheduleDataBean::getStartDate,
                "enddate", CampaignInitiativeScheduleDataBean::getEndDate));
    }

    public CampaignInitiativeScheduleDataBean[] getCampaignInitiativeScheduleList() {
        return campaignInitiativeScheduleList;
    }
}
