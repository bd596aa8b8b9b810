/*
 * Stand-in for the commerce server's list data bean of the campaigns: the rows that the stand-in
 * data entry CampaignListDataBean.campaignList names, sorted by the column the request's orderby
 * names.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Map;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private CampaignDataBean[] campaignList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, null);
        CampaignUtil.sort(campaignList, requestProperties, Map.of(
                "name", CampaignDataBean::getCampaignName,
                "description", CampaignDataBean::getDescription));
    }

    public CampaignDataBean[] getCampaignList() {
        return campaignList;
    }
}
