/*
 * Stand-in for the commerce server's list data bean of the initiatives: the rows that the stand-in
 * data entry CampaignInitiativeListDataBean.initiativeList names, sorted by the column the
 * request's orderby names.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Map;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignInitiativeListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private CampaignInitiativeDataBean[] initiativeList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, null);
        CampaignUtil.sort(initiativeList, requestProperties, Map.of(
                "name", CampaignInitiativeDataBean::getInitiativeName,
                "description", CampaignInitiativeDataBean::getDescription,
                "campaign", CampaignInitiativeDataBean::getCampaignName,
                "status", CampaignInitiativeDataBean::getStatus));
    }

    public CampaignInitiativeDataBean[] getInitiativeList() {
        return initiativeList;
    }
}
